/*
 * Immutable pairing of a setting value with its display label.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

public final class SoundExpChoice {

	public final String label;
	public final int value;

	public SoundExpChoice(int value, String label) {
		this.value = value;
		this.label = label;
	}
}
