/*
 * Starts a row drag on long press, but only when the receiver model allows list dragging and the
 * presenter's current input is one of the listed inputs. The gesture detector that calls this is
 * fed by the cell's touch listener. Once the drag starts, the presenter's dragging flag routes
 * later touch moves to updateDragPosition.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;

final class CellLongPressListener extends GestureDetector.SimpleOnGestureListener {
    final InputControlListAdapter adapter;
    private final int position;
    private final View view;
    private final View button;

    CellLongPressListener(InputControlListAdapter adapter, int position, View view, View button) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.button = button;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        if(null != adapter.activity.listView) {
            AvrInfo avrInfo = adapter.activity.memory.avrRemote.avrModel;
            int currentInput = adapter.activity.index;
            boolean isSupport = false;
            // dragging is only allowed on these inputs
            if(avrInfo.supportsListDrag) {
                switch(currentInput) {
                case 17:
                case 26:
                case 27:
                case 38:
                case 39:
                case 40:
                case 41:
                case 42:
                case 44:
                case 45:
                    isSupport = true;
                    break;
                }
            }

            // startDrag is only called when the input qualifies. If it succeeds, the cell button
            // is unpressed so its pressed highlight does not stay on during the drag.
            if(isSupport && adapter.activity.startDrag(position, view, event)) {
                button.setPressed(false);
            }
        }
    }
}
