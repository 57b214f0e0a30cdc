package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 行をドラッグして並べ替えられるListViewです。
 *
 * While dragging is enabled, a touch on the right quarter of a row (where the reorder mark sits)
 * picks the row up. An image of it follows the finger; each time the finger comes over another
 * row, OnItemMoveListener hears (current position, new position) and the adapter is expected to
 * move the item there. Lifting the finger reports (start position, final position) to
 * OnItemDropListener. A fast rightward fling (FlingGestureListener) or stopDrag() cancels the
 * drag: the item is moved back to where it started and no drop is reported.
 */
public class TouchListView extends ListView {
    /** true while a drag is under way, so that a fling may cancel it */
    boolean flingEnabled = false;
    /** FlingGestureListenerの作業用 */
    final Rect tempRect = new Rect();
    /** 指に付いて動く、ドラッグ中の行の画像 */
    View itemView = null;

    private boolean dragEnabled = false;
    private OnItemMoveListener moveListener = null;
    private OnItemDropListener dropListener = null;
    private final GestureDetector gestureDetector;
    private Bitmap dragBitmap = null;
    private int startPosition = INVALID_POSITION;
    private int dragPosition = INVALID_POSITION;
    /** 指のy座標 */
    private int dragY = 0;
    /** 指からつかんだ行の上端までの距離 */
    private int grabOffsetY = 0;

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
    }

    public final void setOnItemMoveListener(OnItemMoveListener listener) {
        moveListener = listener;
    }

    public final void setOnItemDropListener(OnItemDropListener listener) {
        dropListener = listener;
    }

    public final void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public final boolean isDragging() {
        return flingEnabled;
    }

    /**
     * @return the position the dragged item is at now
     */
    public final int getDragPosition() {
        return dragPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragEnabled && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int)ev.getX();
            int y = (int)ev.getY();
            int position = pointToPosition(x, y);
            if (position != INVALID_POSITION && x >= getWidth() * 3 / 4) {
                View row = getChildAt(position - getFirstVisiblePosition());
                if (row != null) {
                    startDrag(position, row, y);
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!flingEnabled) {
            return super.onTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);
        if (!flingEnabled) {
            // The fling cancelled the drag.
            return true;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            dragTo((int)ev.getY());
            break;
        case MotionEvent.ACTION_UP:
            dragTo((int)ev.getY());
            int from = startPosition;
            int to = dragPosition;
            endDrag();
            if (dropListener != null) {
                dropListener.onItemDrop(from, to);
            }
            resetDrag();
            break;
        case MotionEvent.ACTION_CANCEL:
            stopDrag();
            resetDrag();
            break;
        default:
            break;
        }
        return true;
    }

    private void startDrag(int position, View row, int y) {
        dragBitmap = Bitmap.createBitmap(Math.max(1, row.getWidth()), Math.max(1, row.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dragBitmap);
        // A light tint tells the lifted row apart from the rows below it.
        canvas.drawColor(0x40FFFFFF);
        row.draw(canvas);
        ImageView image = new ImageView(getContext());
        image.setImageBitmap(dragBitmap);
        image.setAlpha(0.8f);
        image.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        image.layout(0, 0, row.getWidth(), row.getHeight());
        itemView = image;
        startPosition = position;
        dragPosition = position;
        dragY = y;
        grabOffsetY = y - row.getTop();
        flingEnabled = true;
        // Rebinds the rows so the adapter leaves the dragged one blank.
        invalidateViews();
    }

    private void dragTo(int y) {
        dragY = y;
        int position = pointToPosition(getWidth() / 2, y);
        if (position != INVALID_POSITION && position != dragPosition) {
            if (moveListener != null) {
                moveListener.onItemMove(dragPosition, position);
            }
            dragPosition = position;
            invalidateViews();
        }
        // Near the top or bottom edge the list scrolls, so rows off screen can be reached.
        int edge = getHeight() / 6;
        if (y < edge) {
            scrollListBy(-Math.max(1, (edge - y) / 4));
        } else if (y > getHeight() - edge) {
            scrollListBy(Math.max(1, (y - (getHeight() - edge)) / 4));
        }
        invalidate();
    }

    /** 浮いている画像を外し、ドラッグ中でなくします */
    private void endDrag() {
        flingEnabled = false;
        itemView = null;
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        invalidateViews();
    }

    /**
     * Cancels a drag under way: the item goes back to the position the drag started from, and no
     * drop is reported. Does nothing when no drag is under way.
     */
    public final void stopDrag() {
        if (!flingEnabled) {
            return;
        }
        if (moveListener != null && dragPosition != startPosition) {
            moveListener.onItemMove(dragPosition, startPosition);
        }
        dragPosition = startPosition;
        endDrag();
    }

    /**
     * Forgets the positions of the last drag.
     */
    final void resetDrag() {
        startPosition = INVALID_POSITION;
        dragPosition = INVALID_POSITION;
        grabOffsetY = 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (flingEnabled && itemView != null) {
            canvas.save();
            canvas.translate(0, dragY - grabOffsetY);
            itemView.draw(canvas);
            canvas.restore();
        }
    }
}
