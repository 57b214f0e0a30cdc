/*
 * Scrolls a strip of portal items by touch. Touch events go through a GestureDetector with
 * PortalGestureListener, and a finger lift that the detector does not consume snaps the scroller
 * to the nearest position. While a drag is active (locked), centerIndex holds the slot the drag is
 * measured from, and getOffset reports the fractional distance from it. setDragging updates that
 * state, tells each PortalItem to scroll and passes the offset to the PortalListener.
 * onScrollEnded deselects every item and notifies the listener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

public class Fy14PortalView extends Fy14PortalViewBase {
    /**
     * Whole slot that offsets are measured from while locked.
     */
    int centerIndex;
    /**
     * Any value up to 0, including this -1, counts as unset, and getInitialIndex then uses the
     * middle item.
     */
    int initialIndex = -1;
    float dragScale = 24.0f;
    private GestureDetector gesture;
    private final GestureDetector.SimpleOnGestureListener gestureListener = new PortalGestureListener(this);
    float inertiaLimit = 0.008f;
    private float limit = 5.0E-6f;
    /**
     * True while dragging. Only setDragging sets it.
     */
    boolean locked = false;
    PortalListener scrollListener;
    public final ScrollAnimator scroller = new ScrollAnimator(this);

    public Fy14PortalView(Context context) {
        super(context);
        this.gesture = new GestureDetector(context, this.gestureListener);
    }

    public Fy14PortalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gesture = new GestureDetector(context, this.gestureListener);
    }

    static void setDragging(Fy14PortalView view, boolean dragging) {
        float position = view.getPosition();
        if (dragging) {
            // During a drag, centerIndex re-anchors only after drifting a full slot or more.
            // Example: with centerIndex 3, position 3.6 gives delta 0.6, so it stays 3. At 4.1 the
            // delta is 1.1, so it rounds to 4. A drag that starts while unlocked rounds to the
            // nearest slot at once.
            if (view.locked) {
                float delta = position - view.centerIndex;
                if (delta <= -1.0f || delta >= 1.0f) {
                    view.centerIndex = Math.round(position);
                }
            } else {
                view.centerIndex = Math.round(position);
            }
        }
        view.locked = dragging;
        // The offset is computed after the update, so while dragging it lies strictly between -1
        // and 1. When a drag ends, centerIndex is kept and the offset is reported as it is.
        float offset = position - view.centerIndex;
        for (PortalDrawable pd : (Iterable<PortalDrawable>) view.getItemList()) {
            ((PortalItem) pd).scrollTo(view, view.locked);
        }
        if (view.scrollListener != null) {
            view.scrollListener.onScrolled(view, view.locked, offset);
        }
    }

    static int getInitialIndex(Fy14PortalView view) {
        // Example: 7 items give 7 / 2 + 1 = 4.
        return view.initialIndex > 0 ? view.initialIndex : view.getItemList().size() / 2 + 1;
    }

    public final void setScrollListener(PortalListener listener) {
        this.scrollListener = listener;
    }

    public final boolean isActive() {
        return this.locked;
    }

    public final float getOffset() {
        float f = 0.0f;
        // Zero when no drag is active.
        if (this.locked) {
            f = getPosition() - this.centerIndex;
        }
        return f;
    }

    public final void onScrollEnded() {
        for (PortalDrawable pd : (Iterable<PortalDrawable>) getItemList()) {
            ((PortalItem) pd).onDeselected(this);
        }
        if (this.scrollListener != null) {
            // The listener is notified through onDragStart after every item has been deselected.
            this.scrollListener.onDragStart(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean zLocked = false;
        // zLocked becomes true once any item is active and stays true. If no item is active, the
        // event is not consumed.
        for (PortalDrawable pd : (Iterable<PortalDrawable>) getItemList()) {
            boolean z;
            if (!zLocked && !((PortalItem) pd).isActive()) {
                z = false;
            } else {
                z = true;
            }
            zLocked = z;
        }
        if (!zLocked) {
            return false;
        }
        if (this.gesture.onTouchEvent(event)) {
            return true;
        }
        // Action 1 is ACTION_UP. An unconsumed lift snaps to the nearest slot and is consumed,
        // while other unconsumed actions return false.
        if (event.getAction() != 1) {
            return false;
        }
        AppLog.debug("iControlAV", "ACTION_UP");
        this.scroller.snapToNearest();
        return true;
    }
}
