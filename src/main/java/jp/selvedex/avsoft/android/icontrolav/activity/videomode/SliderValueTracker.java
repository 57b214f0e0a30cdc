/*
 * Throttles the values sent to the activity. update sends the slider's value at once and arms
 * updateTask on uiHandler for 100 ms; while pending is set, updates not made by the user are
 * dropped. poll resends only when the value differs from the last one sent.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;

final class SliderValueTracker {

	final VideoAdjustActivity activity;

	private int sliderId;
	SliderView slider;

	boolean pending;
	int lastValue;
	final Runnable updateTask;

	public SliderValueTracker( VideoAdjustActivity activity, int sliderId, SliderView slider ) {
		this.activity = activity;
		pending = false;
		lastValue = 0;

		updateTask = new SliderUpdateTask( this );

		this.sliderId = sliderId;
		this.slider = slider;
		pending = false;
		lastValue = 0;
	}

	private void applyValue( final int value ) {
		lastValue = value;
		activity.sendAdjustValue( sliderId, value );
	}

	// Run by the delayed task: resend if the slider moved in the meantime
	static void poll( SliderValueTracker tracker ) {
		// Clearing pending first means an unchanged value ends the throttle window, so the next
		// update sends at once.
		tracker.pending = false;
		int value = tracker.slider.getValue();
		if ( tracker.lastValue != value ) {
			tracker.pending = true;
			tracker.activity.uiHandler.postDelayed( tracker.updateTask, 100 );
			tracker.applyValue( value );
		}
	}

	public final void release() {
		activity.uiHandler.removeCallbacks( updateTask );
		slider = null;
	}

	public final void update( final boolean fromUser ) {
		// An update made by the user always sends, even inside the window; other updates are
		// skipped while pending.
		if ( !pending || fromUser ) {
			pending = true;
			activity.uiHandler.removeCallbacks( updateTask );
			activity.uiHandler.postDelayed( updateTask, 100 );
			applyValue( slider.getValue() );
		}
	}

}
