/*
 * Stores video mode 1 when RadioButtonVideo is checked and 0 for any other id in the status
 * memory's view settings. It then refreshes the status info and the views, in that order.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class VideoModeListener implements RadioGroup.OnCheckedChangeListener {
	final Fy13StatusActivity activity;

	VideoModeListener(Fy13StatusActivity owner) {
		activity = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup view, int currentId) {
		int videoMode = 0;

		switch (currentId) {
		case R.id.RadioButtonVideo:
			videoMode = 1;
			break;
		default:
			break;
		}

		activity.statusMemory.viewSettings.videoMode = videoMode;
		activity.updateStatusInfo();
		activity.updateViews();
	}
}
