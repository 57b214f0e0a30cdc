/*
 * Counts finished auto-scrolls of the text lines. Each completion appends the current size, so the
 * list holds 0, 1, 2 and so on.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import jp.selvedex.avsoft.android.icontrolav.custom.AutoScrollListener;

final class ScrollCompleteListener implements AutoScrollListener {
    final PlaybackPanel owner;

    ScrollCompleteListener(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void onComplete() {
        owner.pendingLines.add(owner.pendingLines.size());
        // On the third completion the count resets, and any delayed restart is replaced by an
        // immediate post of scrollRunnable.
        if (owner.pendingLines.size() >= 3) {
            owner.pendingLines.clear();
            owner.handler.removeCallbacks(owner.scrollRunnable);
            owner.handler.post(owner.scrollRunnable);
        }
    }
}
