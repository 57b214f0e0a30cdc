/*
 * Runnable that calls requestChannelLevel(1) on the activity passed at construction each time it
 * runs.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class ToneLevelOneRunnable implements Runnable {
    final ToneBalanceActivity activity;

    ToneLevelOneRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.requestChannelLevel(1);
    }
}
