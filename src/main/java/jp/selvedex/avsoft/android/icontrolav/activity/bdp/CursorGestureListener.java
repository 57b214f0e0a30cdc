package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gestures on the cursor pad: a flick sends the cursor key of its main direction, a tap inside the
 * centre circle sends Enter. Each goes through showCursorEffect, which shows the effect and sends
 * the key.
 */
final class CursorGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BdpCursorKeyActivity activity;

    CursorGestureListener(BdpCursorKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Taking the down event lets the detector see the rest of the gesture.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!activity.cursorEnabled || e1 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        View effect;
        // The longer axis decides the direction; y grows downwards.
        if (Math.abs(dx) > Math.abs(dy)) {
            effect = (dx > 0) ? activity.rightArrowView : activity.leftArrowView;
        } else {
            effect = (dy > 0) ? activity.downArrowView : activity.upArrowView;
        }
        BdpCursorKeyActivity.showCursorEffect(activity, effect);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (activity.cursorEnabled && BdpCursorKeyActivity.isInsideTouchArea(activity, e)) {
            BdpCursorKeyActivity.showCursorEffect(activity, activity.circleEffectView);
            return true;
        }
        return false;
    }
}
