/*
 * Runnable that, each time it runs, calls finishTrebleRequest on the activity passed at
 * construction.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class TrebleFinishRunnable implements Runnable {
    final ToneBalanceActivity activity;

    TrebleFinishRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.finishTrebleRequest();
    }
}
