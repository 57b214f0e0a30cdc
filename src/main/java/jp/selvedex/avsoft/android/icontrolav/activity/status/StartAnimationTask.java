/*
 * Runnable that starts the activity's current cover animation and does nothing when there is none.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class StartAnimationTask implements Runnable {
	final Fy13StatusActivity activity;

	StartAnimationTask(Fy13StatusActivity owner) {
		activity = owner;
	}

	@Override
	public final void run() {
		if (activity.coverAnimation != null) {
			activity.coverAnimation.start();
		}
	}
}
