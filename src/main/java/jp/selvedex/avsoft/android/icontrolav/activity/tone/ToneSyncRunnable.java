package jp.selvedex.avsoft.android.icontrolav.activity.tone;

/**
 * Task that calls finishTrebleRequest on the activity when run.
 */
final class ToneSyncRunnable implements Runnable {
    final ToneBalanceActivity activity;

    ToneSyncRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.finishTrebleRequest();
    }
}
