/*
 * When run, makes the owning activity's transition container visible.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	final TransitionBarActivity activity;
	ShowViewRunnable(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.getTransitionContainer().setVisibility(View.VISIBLE);
	}
}
