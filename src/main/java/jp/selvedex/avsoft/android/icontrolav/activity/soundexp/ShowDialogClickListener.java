/*
 * Click handler that opens the activity's reset dialog through showDialog with DIALOG_RESET,
 * whichever view was clicked.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	final SoundExpActivity activity;
	ShowDialogClickListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(SoundExpActivity.DIALOG_RESET);
	}
}
