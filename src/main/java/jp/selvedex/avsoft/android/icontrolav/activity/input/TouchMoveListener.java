package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.MotionEvent;
import android.view.View;

/**
 * Handles touches on the list while a drag is active. It consumes every event and updates the drag
 * position only on move events. When no drag is active the event passes through.
 */
final class TouchMoveListener implements View.OnTouchListener {
    final InputControlListPresenter activity;

    TouchMoveListener(InputControlListPresenter activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if(activity.dragging) {
            // Masking the action removes the pointer-index bits, so multi-touch move events still
            // match ACTION_MOVE.
            if(MotionEvent.ACTION_MOVE == (event.getAction() & MotionEvent.ACTION_MASK)) {
                activity.updateDragPosition((int)event.getX(), (int)event.getY());
            }
            result = true;
        }
        return result;
    }
}
