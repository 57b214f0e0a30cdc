package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the cursor pad: measures the pad (centre and radius of the Enter circle, a
 * fifth of the pad's width, as drawn) and hands every event to the screen's gesture detector.
 */
final class GestureButtonTouchListener implements View.OnTouchListener {
    private final BdpCursorKeyActivity activity;

    GestureButtonTouchListener(BdpCursorKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.touchCenter = view.getWidth() / 2.0f;
            activity.touchRadius = view.getWidth() / 5.0f;
        }
        activity.gestureDetector.onTouchEvent(event);
        return true;
    }
}
