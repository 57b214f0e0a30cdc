/*
 * Shows dialog id 0 with the prepared error text. Its buttons lead to product selection, demo mode
 * or a fresh connection check, as StartingActivity.onClick dispatches them.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class RetryDialogRunnable implements Runnable {
	
	final StartingActivity activity;
	
	RetryDialogRunnable(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.dialogManager.showThreeButtonDialog(
				0,
				activity.errorTitle,
				activity.errorMessage,
				activity.getString(R.string.select_product),
				activity.getString(R.string.demo_mode),
				activity.getString(R.string.retry));
	}
	
}
