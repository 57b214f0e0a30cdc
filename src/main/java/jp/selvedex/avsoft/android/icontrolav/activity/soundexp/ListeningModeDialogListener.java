/*
 * Dialog button handler that navigates the given BaseActivity to ListeningModeActivity, whichever
 * button was pressed; it makes no dismiss call of its own.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.DialogInterface;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.listeningmode.ListeningModeActivity;

final class ListeningModeDialogListener implements DialogInterface.OnClickListener {
	
	private final BaseActivity activity;
	
	ListeningModeDialogListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.navigateTo(ListeningModeActivity.class);
	}
}
