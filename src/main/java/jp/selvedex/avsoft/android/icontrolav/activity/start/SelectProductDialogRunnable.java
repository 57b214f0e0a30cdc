/*
 * Shows dialog id 2 for a device that this app cannot control. Its third button opens a market
 * search for the package held in targetPackage.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class SelectProductDialogRunnable implements Runnable {
	
	final StartingActivity activity;
	
	SelectProductDialogRunnable(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.dialogManager.showThreeButtonDialog(
				2,
				activity.errorTitle,
				activity.errorMessage,
				activity.getString(R.string.select_product),
				activity.getString(R.string.demo_mode),
				activity.getString(R.string.go_to_market_in_button));
	}
	
}
