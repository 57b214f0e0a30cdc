/*
 * Ends a pending input switch when it has not completed. It hides the progress indicator (4 is
 * View.INVISIBLE) and clears the pending input.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

final class InputSwitchTimeoutTask implements Runnable {
    final InputSelectActivity owner;

    InputSwitchTimeoutTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.progressIndicator.setVisibility(4);
        owner.clearPendingInput();
    }
}
