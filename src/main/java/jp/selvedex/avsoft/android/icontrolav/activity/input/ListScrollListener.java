/*
 * Decides when scrolling the input-control list should run the presenter's syncRunnable. The
 * scroll state recorded in pendingPage controls this. A row change during a touch scroll delays
 * the sync by 1000 ms, and each further change restarts that delay. A fling cancels any pending
 * sync. When scrolling stops after a user scroll, the sync is posted right away. During a drag,
 * each scroll also moves the dragged row.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.widget.AbsListView;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final InputControlListPresenter activity;

    ListScrollListener(InputControlListPresenter activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only a change of the first visible row counts as scrolling. Repeated callbacks for the
        // same row do nothing here.
        if(firstVisibleItem != activity.lastPosition) {
            activity.lastPosition = firstVisibleItem;
            activity.manualScroll = true;
            if(SCROLL_STATE_TOUCH_SCROLL == activity.pendingPage) {
                activity.handler.removeCallbacks(activity.syncRunnable);
                activity.handler.postDelayed(activity.syncRunnable, 1000);
            } else if(SCROLL_STATE_FLING == activity.pendingPage) {
                activity.handler.removeCallbacks(activity.syncRunnable);
            }
        }
        switch(activity.pendingPage) {
        // Scrolls reported while idle are not caused by the user, so they clear the flag and do
        // not trigger a sync when scrolling stops.
        case SCROLL_STATE_IDLE:
            activity.manualScroll = false;
            break;
        }
        if(activity.dragging) {
            activity.syncDragOnScroll(firstVisibleItem);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        switch(scrollState) {
        case SCROLL_STATE_IDLE:
            activity.pendingPage = SCROLL_STATE_IDLE;
            // Any delayed sync is replaced by one immediate post, and only when the user actually
            // moved the list.
            activity.handler.removeCallbacks(activity.syncRunnable);
            if(activity.manualScroll) {
                activity.handler.post(activity.syncRunnable);
                activity.manualScroll = false;
            }
            break;
        case SCROLL_STATE_TOUCH_SCROLL:
            activity.pendingPage = SCROLL_STATE_TOUCH_SCROLL;
            break;
        case SCROLL_STATE_FLING:
            activity.pendingPage = SCROLL_STATE_FLING;
            break;
        }
    }
}
