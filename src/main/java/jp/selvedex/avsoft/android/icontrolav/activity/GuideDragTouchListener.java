/*
 * Forwards raw touches on a view to the activity's stateUpdater with the touch point: a down
 * becomes onPress, a move becomes onMove and an up becomes onRelease.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.MotionEvent;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class GuideDragTouchListener implements View.OnTouchListener {
	final TransitionBarActivity activity;
	GuideDragTouchListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
    	switch(event.getAction()) {
    	case MotionEvent.ACTION_DOWN:
    		// The flag tells whether the touch began on the guide area.
    		activity.stateUpdater.onPress(event.getX(), event.getY(), view.getId() == R.id.guide_area);
    		break;
    	case MotionEvent.ACTION_MOVE:
    		activity.stateUpdater.onMove(event.getX(), event.getY());
    		break;
    	case MotionEvent.ACTION_UP:
    		activity.stateUpdater.onRelease(event.getX(), event.getY());
    		break;
    	}
    	// Returning true for every action, including ones not forwarded, keeps this view receiving
    	// the rest of the gesture after the down.
    	return true;
	}
}
