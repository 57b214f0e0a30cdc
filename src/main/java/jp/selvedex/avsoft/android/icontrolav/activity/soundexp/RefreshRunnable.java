/*
 * Redraws the activity's physics view when run.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class RefreshRunnable implements Runnable {

	final SoundExpActivity activity;

	RefreshRunnable(SoundExpActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Drops any other queued posts of this same runnable, so back-to-back posts cause only one
		// redraw.
		activity.handler.removeCallbacks(this);
		activity.getPhysicsView().update();
	}
}
