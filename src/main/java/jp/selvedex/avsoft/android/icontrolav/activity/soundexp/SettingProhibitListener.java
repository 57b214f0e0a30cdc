/*
 * Handles a prohibited selection by logging the selector's label and, only while the activity's
 * ready flag is set, showing the help dialog.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.util.Log;

final class SettingProhibitListener implements SelectListener {
	
	final SoundExpActivity activity;
	
	SettingProhibitListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	public final void onSelect(SoundExpSelector selector) {
		Log.d("pioneer", "onSettingProhibit(" + selector.getLabel(activity.getResources()) + ")");
		if (activity.ready) {
			activity.showDialog(SoundExpActivity.DIALOG_HELP);
		}
	}
}
