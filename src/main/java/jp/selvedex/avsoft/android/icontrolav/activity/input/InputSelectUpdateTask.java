package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so refreshMainHdmiOut can be posted.
 */
final class InputSelectUpdateTask implements Runnable {
    final InputSelectActivity owner;

    InputSelectUpdateTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.refreshMainHdmiOut();
    }
}
