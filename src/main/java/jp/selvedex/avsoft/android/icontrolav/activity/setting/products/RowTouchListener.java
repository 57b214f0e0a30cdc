/*
 * Touch listener for SelectProductActivity rows that highlights a row when it is pressed and
 * forwards a completed tap to the activity's clickListener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class RowTouchListener implements View.OnTouchListener {
    final SelectProductActivity activity;

    RowTouchListener(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    /**
     * Set on press and cleared on release, cancel or outside. It is also the return value, so
     * events are consumed only while a press is active.
     */
    boolean startTouchTarget = false;

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            activity.setRowHighlighted((ViewGroup) view, true);
            startTouchTarget = true;
            break;
        case MotionEvent.ACTION_UP:
            // A release counts as a click only after a matching press; the highlight is not
            // removed on this path.
            if (startTouchTarget) {
                activity.clickListener.onClick(view);
                startTouchTarget = false;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_OUTSIDE:
            activity.setRowHighlighted((ViewGroup) view, false);
            startTouchTarget = false;
            break;
        default:
            break;
        }
        return startTouchTarget;
    }
}
