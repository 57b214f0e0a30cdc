package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.widget.CompoundButton;

final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final SoundExpActivity activity;
	private final SoundExpControl item;
	
	ToggleListener(SoundExpActivity activity, SoundExpControl item) {
		this.activity = activity;
		this.item = item;
	}

	/**
	 * Checking passes this listener's control to access$3000; unchecking calls access$400 without
	 * it.
	 */
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			SoundExpActivity.access$3000(activity, item);
		} else {
			SoundExpActivity.access$400(activity);
		}
	}
}
