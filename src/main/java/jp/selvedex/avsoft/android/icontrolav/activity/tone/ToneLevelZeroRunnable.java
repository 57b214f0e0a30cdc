/*
 * Runnable that calls requestChannelLevel(0) on the activity passed at construction each time it
 * runs.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class ToneLevelZeroRunnable implements Runnable {
    final ToneBalanceActivity activity;

    ToneLevelZeroRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.requestChannelLevel(0);
    }
}
