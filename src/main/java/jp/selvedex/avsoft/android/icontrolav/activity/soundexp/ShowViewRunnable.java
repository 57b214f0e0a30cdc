/*
 * Resumes the physics view first and only then makes it visible.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;

final class ShowViewRunnable implements Runnable {
	
	final SoundExpActivity activity;
	
	ShowViewRunnable(SoundExpActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.getPhysicsView().resume();
		activity.getPhysicsView().setVisibility(View.VISIBLE);
	}
}
