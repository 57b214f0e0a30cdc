/*
 * Bound to one control at construction; links a compound button's checked state to the activity's
 * description panel through its static show and hide helpers, whichever button fired.
 */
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
	 * Checking shows this listener's control's description; unchecking hides the description.
	 */
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (checked) {
			SoundExpActivity.showDescription(activity, item);
		} else {
			SoundExpActivity.hideDescriptionAnimated(activity);
		}
	}
}
