package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so onResetTick can be posted.
 */
final class InputSelectResetTask implements Runnable {
    final InputSelectActivity owner;

    InputSelectResetTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        InputSelectActivity.onResetTick(owner);
    }
}
