package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so resetControls can be posted to a handler.
 */
final class ControlResetTask implements Runnable {
    final PlaybackPanel owner;

    ControlResetTask(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void run() {
        PlaybackPanel.resetControls(owner);
    }
}
