/*
 * Callback that receives the SoundExpSelector that was selected.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

public interface SelectListener {
	
	public abstract void onSelect(SoundExpSelector selector);
}
