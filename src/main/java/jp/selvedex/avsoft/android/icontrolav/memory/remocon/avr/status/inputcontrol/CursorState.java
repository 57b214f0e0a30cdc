/*
 * Holds a group, item and page position tied to an owning InputControl. The constructor zeroes all
 * three through reset(), and copy() returns a new instance with the same owner and values.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

// カーソル位置の保持用
public final class CursorState {
    public int group;
    public int item;
    public int page;
    final InputControl mOwner;

    public CursorState(InputControl owner) {
        mOwner = owner;
        reset();
    }

    public final void reset() {
        group = 0;
        item = 0;
        page = 0;
    }

    public final CursorState copy() {
        CursorState c = new CursorState(mOwner);
        c.group = this.group;
        c.item = this.item;
        c.page =  this.page;
        return c;
    }

}
