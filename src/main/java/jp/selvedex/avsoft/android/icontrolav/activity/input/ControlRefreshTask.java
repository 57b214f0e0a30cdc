package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so countUpTime can be posted to a handler.
 */
final class ControlRefreshTask implements Runnable {
    final PlaybackPanel owner;

    ControlRefreshTask(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void run() {
        owner.countUpTime();
    }
}
