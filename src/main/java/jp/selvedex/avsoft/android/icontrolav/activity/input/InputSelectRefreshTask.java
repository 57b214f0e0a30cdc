package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so scrollToCurrentInput can be posted.
 */
final class InputSelectRefreshTask implements Runnable {
    final InputSelectActivity owner;

    InputSelectRefreshTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.scrollToCurrentInput();
    }
}
