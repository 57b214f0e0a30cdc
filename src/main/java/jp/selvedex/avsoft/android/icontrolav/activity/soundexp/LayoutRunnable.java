/*
 * Moves the physics view's slider using the activity's tiltOffset and gravity as they are when
 * this runs.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class LayoutRunnable implements Runnable {
	
	final SoundExpActivity activity;
	
	LayoutRunnable(SoundExpActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		activity.getPhysicsView().moveSlider(activity.tiltOffset, activity.gravity);
	}
}
