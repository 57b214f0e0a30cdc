/*
 * Turns touches on a view into flings: every event goes to a GestureDetector driving
 * GuideGestureListener. onTouch returns the detector's answer, so the view keeps getting the
 * gesture only while the detector claims it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GuideFlingTouchListener
implements View.OnTouchListener {
    final TransitionBarActivity activity;
    private final GestureDetector.SimpleOnGestureListener gestureListener;
    private final GestureDetector detector;

    GuideFlingTouchListener(TransitionBarActivity _activity, Context context) {
        activity = _activity;
        gestureListener = new GuideGestureListener(this);
        detector = new GestureDetector(context, gestureListener);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
