/*
 * Groups per-control state: page, index, text and cursor sub-states, a count, an untyped item list
 * and selected. reset() restores the constructor values in place (page 4, selected -1), while
 * release() nulls the sub-states and the list.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.util.ArrayList;

// 入力コントロールの状態保持用
public final class InputControlState {
    final InputControl mOwner;
    public int page;
    public int index;
    public TextState textState;
    public CursorState cursorState;
    public int count;
    public ArrayList items;
    public int selected;

    public InputControlState(InputControl owner) {
        mOwner = owner;
        page = 4;
        index = 0;
        textState = new TextState(mOwner);
        cursorState = new CursorState(mOwner);
        count = 0;
        items = new ArrayList();
        selected = -1;
    }

    public final void reset() {
        page = 4;
        index = 0;
        textState.reset();
        cursorState.reset();
        count = 0;
        items.clear();
        selected = -1;

    }

    /**
     * After release, reset() would throw NullPointerException on textState, so call this only once
     * the object is no longer used.
     */
    public final void release() {
        textState.data = null;
        textState.text = null;
        textState = null;
        cursorState = null;
        items.clear();
        items = null;
    }

}
