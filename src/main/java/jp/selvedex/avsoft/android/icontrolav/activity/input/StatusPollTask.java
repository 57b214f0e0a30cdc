package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so pollPlayStatus can be posted to a handler.
 */
final class StatusPollTask implements Runnable {
    final PlaybackPanel owner;

    StatusPollTask(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void run() {
        owner.pollPlayStatus();
    }
}
