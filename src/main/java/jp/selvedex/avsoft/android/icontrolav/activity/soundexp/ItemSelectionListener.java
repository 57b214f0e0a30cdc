/*
 * Turns touch events into control selection and name-plate updates: on the phase controller it
 * shows, delays or hides the plate, and elsewhere only empty-space touches deselect and pause or
 * resume the view.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.MotionEvent;

final class ItemSelectionListener implements SoundExpSelectionListener {
	
	final SoundExpActivity activity;
	private final Runnable pendingRunnable;
	
	ItemSelectionListener(SoundExpActivity activity) {
		this.activity = activity;
		pendingRunnable = new DelayedSelectRunnable(this);
	}

	@Override
	public final void onItemTouched(SoundExpViewBase view, SoundExpScreen from, TouchEvent event, ItemRenderer item) {
		if (view.isPhaseController(from)) {
			SoundExpControl activeControl = (SoundExpControl) view.getPhaseControl().getController().getCurrentItem();
			// Every phase-controller touch cancels any pending delayed plate show, so only the
			// latest lift schedules one.
			activity.getHandler().removeCallbacks(pendingRunnable);
			switch (event.getId()) {
			case MotionEvent.ACTION_UP:
				if (item == null) {
					SoundExpActivity.selectControl(activity, null);
					SoundExpActivity.hideNamePlateAnimated(activity);
					view.endActiveControl();
				} else {
					// Lifting on a control shows a plate 500 ms later, for whatever control is
					// current when DelayedSelectRunnable runs.
					activity.getHandler().postDelayed(pendingRunnable, 500L);
				}
				break;
			default:
				// Any other event shows the touched control's plate, or the active one's when no
				// control was hit; the flag is true only when both are the same control.
				SoundExpControl targetControl;
				if (item == null || !(item instanceof SoundExpControl)) {
					targetControl = activeControl;
				} else {
					targetControl = (SoundExpControl) item;
				}
				SoundExpActivity.showNamePlateAnimated(activity, targetControl, activeControl == targetControl);
			}
		} else if (item == null) {
			SoundExpActivity.selectControl(activity, null);
			// Outside the phase controller only empty-space touches act: event 0 pauses and event
			// 1 (or a cancel) resumes.
			switch (event.getId()) {
			case MotionEvent.ACTION_DOWN:
				view.pause();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				view.resume();
				SoundExpActivity.selectControl(activity, null);
				SoundExpActivity.hideNamePlateAnimated(activity);
				break;
			}
		}
	}
}
