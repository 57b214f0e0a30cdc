package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns each touch on the view into a TouchEvent handled on the view's frame thread.
 */
final class ViewTouchListener implements View.OnTouchListener {

	final SoundExpViewBase view;

	ViewTouchListener(SoundExpViewBase view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		TouchEvent touchEvent = new TouchEvent(view, event.getActionMasked(), event.getX(), event.getY(), (byte) 0);
		TouchEvent.postFirstStep(touchEvent);
		return true;
	}
}
