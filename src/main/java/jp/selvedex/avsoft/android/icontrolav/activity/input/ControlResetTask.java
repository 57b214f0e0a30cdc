package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so pollPlayStatus can be posted to a handler.
 */
final class ControlResetTask implements Runnable {
    final PlaybackPanel owner;

    ControlResetTask(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void run() {
        owner.pollPlayStatus();
    }
}
