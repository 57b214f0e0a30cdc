/*
 * Hides the activity's progress overlay; checkConnection posts it to the handler just before
 * posting an error dialog.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.view.View;

final class HideProgressRunnable implements Runnable {
	
	final StartingActivity activity;
	
	HideProgressRunnable(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.progressLayout.setVisibility(View.INVISIBLE);
	}
	
}
