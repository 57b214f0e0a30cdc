/*
 * Turns a fast left-to-right fling on a TouchListView into ending the current drag. onFling reads
 * the view's flingEnabled flag, tempRect and itemView, and calls stopDrag and then resetDrag on
 * it.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * TouchListViewを左から右にフリックしたときのGestureListenerです。
 */
final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** TouchListView自体のオブジェクト参照 */
    final TouchListView view;
    
    /**
     * コンストラクタです。
     * 
     * @param view TouchListView自体のオブジェクト参照
     */
    FlingGestureListener(final TouchListView view) {
        this.view = view;
    }

    /**
     * @see SimpleOnGestureListener
     */
    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        if (view.flingEnabled) {
            // Only a rightward fling faster than 1000 counts, because leftward flings have a
            // negative velocityX.
            if (velocityX > 1000.0f) {
                Rect bounds = view.tempRect;
                view.itemView.getDrawingRect(bounds);
                // 右側3分の1より先で離された場合のみ処理する
                if (up.getX() > bounds.right * 2 / 3) {
                    view.stopDrag();
                    view.resetDrag();
                }
            }
            // Any fling is consumed while flinging is enabled, even if no drag was stopped;
            // returning false lets it pass on.
            return true;
        }
        return false;
    }
}
