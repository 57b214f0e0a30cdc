package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so countUpTime can be posted to a handler.
 */
final class TimeTickTask implements Runnable {
    final PlaybackPanel owner;

    TimeTickTask(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void run() {
        owner.countUpTime();
    }
}
