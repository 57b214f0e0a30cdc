/*
 * Holds one option as a code, a label, the byte value to apply and an option byte, plus the detail
 * activity passed at construction.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

final class EcoLevelSetting {
	public String label;
	public byte value;
	public byte option;
	public byte code;
	
	final EcoLevelDetailActivity	activity;

	public EcoLevelSetting(EcoLevelDetailActivity activity, byte code, String label, byte value, byte option) {
		super();
		this.activity = activity;
		this.code = code;
		this.label = label;
		this.value = value;
		this.option = option;
	}

}
