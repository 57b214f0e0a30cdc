package jp.selvedex.avsoft.android.icontrolav.activity.tone;

/**
 * Task that calls finishToneRequest on the activity when run.
 */
final class ToneRefreshRunnable implements Runnable {
    final ToneBalanceActivity activity;

    ToneRefreshRunnable(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.finishToneRequest();
    }
}
