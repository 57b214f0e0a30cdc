/*
 * Restarts scrolling on the first three line views. lineViews needs at least three entries.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

final class ScrollRestartTask implements Runnable {
    final PlaybackPanel owner;

    ScrollRestartTask(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 3; i++) {
            owner.lineViews[i].startScroll();
        }
    }
}
