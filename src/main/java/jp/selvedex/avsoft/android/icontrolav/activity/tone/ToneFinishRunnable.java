/*
 * Runnable that, each time it runs, calls finishToneRequest on the activity passed at
 * construction.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class ToneFinishRunnable implements Runnable {
    final ToneBalanceActivity activity;

    ToneFinishRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.finishToneRequest();
    }
}
