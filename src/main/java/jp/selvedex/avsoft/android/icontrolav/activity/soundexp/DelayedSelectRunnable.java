/*
 * Shows the name plate, animated with flag true, for whichever control the phase controller has as
 * current when this runs, not when it was posted.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class DelayedSelectRunnable implements Runnable {
	
	final ItemSelectionListener listener;
	
	DelayedSelectRunnable(ItemSelectionListener listener) {
		this.listener = listener;
	}

	public final void run() {
		SoundExpControl focusedControl = (SoundExpControl) listener.activity.getPhysicsView().getPhaseControl().getController().getCurrentItem();
		SoundExpActivity.showNamePlateAnimated(listener.activity, focusedControl, true);
	}
}
