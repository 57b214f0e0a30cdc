/*
 * Callback that receives a setting's new value together with an id.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

public interface ValueChangeListener {
	
	public abstract void onValueChanged(SoundExpSetting config, int id, int value);
}
