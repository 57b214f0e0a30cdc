package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of items laid out in slots side by side. The position is in items: item i sits in slot
 * i + position, counted from 1 at the left, so with 5 slots position 3 - i puts item i in the
 * middle slot.
 */
public class Fy14PortalViewBase extends View {
    /** Speed of the snap animation, in items per millisecond. */
    float flingRatio = 0.004f;
    /** Frames per second of the snap animation. */
    float frameRate = 30.0f;
    private final ArrayList<PortalDrawable> itemList = new ArrayList<PortalDrawable>();
    private float position = 0.0f;
    private int slotCount = 5;

    public Fy14PortalViewBase(Context context) {
        super(context);
    }

    public Fy14PortalViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final List<PortalDrawable> getItemList() {
        return itemList;
    }

    /** Null when no item has that index. */
    public final PortalDrawable getItem(int index) {
        return (index >= 0 && index < itemList.size()) ? itemList.get(index) : null;
    }

    public final int getSlotCount() {
        return slotCount;
    }

    public final float getPosition() {
        return position;
    }

    public final void setPosition(float position) {
        this.position = position;
        invalidate();
    }

    public final void scrollBy(float delta) {
        setPosition(position + delta);
    }

    public final void scrollTo(float position) {
        setPosition(position);
        notifyScrolled(false);
    }

    /** Index of the item under x, which may hold no item. */
    public final int getIndexAt(float x) {
        int width = getWidth();
        int slot = (width > 0) ? (int) (x * slotCount / width) + 1 : 1;
        return slot - Math.round(position);
    }

    /** A full-width drag moves this many items. */
    public final float getDragScale() {
        return ((Fy14PortalView) this).dragScale;
    }

    /** Redraws and tells the items and the listener; false means the strip came to rest. */
    public final void notifyScrolled(boolean scrolling) {
        invalidate();
        Fy14PortalView view = (Fy14PortalView) this;
        Fy14PortalView.setDragging(view, scrolling);
        if (!scrolling) {
            view.onScrollEnded();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slotWidth = (float) getWidth() / slotCount;
        for (int i = 0; i < itemList.size(); i++) {
            float slot = i + position;
            // Items wholly outside the slots are not drawn.
            if (slot > 0.0f && slot < slotCount + 1) {
                itemList.get(i).draw(this, canvas, (slot - 1) * slotWidth, 0, slotWidth, getHeight(), i);
            }
        }
    }
}
