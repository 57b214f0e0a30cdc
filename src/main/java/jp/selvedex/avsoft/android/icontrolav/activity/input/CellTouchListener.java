/*
 * Sends every touch on a cell to its gesture detector, so a long press can be seen. While a drag
 * is active it moves the drag position and consumes the event.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class CellTouchListener implements View.OnTouchListener {
    final InputControlListAdapter adapter;
    private final GestureDetector detector;
    private final View view;

    CellTouchListener(InputControlListAdapter adapter, GestureDetector detector, View view) {
        this.adapter = adapter;
        this.detector = detector;
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        if(null != adapter.activity.listView) {
            detector.onTouchEvent(event);
            // dragging may have just been set by the long-press callback during the onTouchEvent
            // call above.
            if(adapter.activity.dragging) {
                float y = event.getY();
                // Only the bottom is clamped, and y is then made list-relative. Example: height
                // 80, top 160, touch y 95 becomes 80, giving 240.
                if(y > view.getHeight()) {
                    y = view.getHeight();
                }

                adapter.activity.updateDragPosition((int)event.getX(), (int)(y + view.getTop()));
                result = true;
            }
        }
        return result;
    }
}
