/*
 * Runnable that, each time it runs, calls finishBassRequest on the activity passed at
 * construction.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class BassFinishRunnable implements Runnable {
    final ToneBalanceActivity activity;

    BassFinishRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.finishBassRequest();
    }
}
