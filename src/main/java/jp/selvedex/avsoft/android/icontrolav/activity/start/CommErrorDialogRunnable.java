/*
 * Shows dialog id 1 using the error title and message that checkConnection prepared.
 * StartingActivity.onClick maps its three buttons to continuing without the failed device, demo
 * mode and a retry.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class CommErrorDialogRunnable implements Runnable {
	
	final StartingActivity activity;
	
	CommErrorDialogRunnable(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.dialogManager.showThreeButtonDialog(
				1,
				activity.errorTitle,
				activity.errorMessage,
				activity.getString(R.string.control_only_conected_device),
				activity.getString(R.string.demo_mode),
				activity.getString(R.string.retry));
	}
	
}
