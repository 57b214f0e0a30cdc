package jp.selvedex.avsoft.android.icontrolav.activity.control;

/**
 * Task that forwards to ControlActivity.resetDialState on the owning activity each time it runs.
 */
final class DialResetRunnable implements Runnable {
    final ControlActivity activity;
    
    DialResetRunnable(ControlActivity activity){
        this.activity=activity;
    }

    public final void run() {
        ControlActivity.resetDialState(this.activity);
    }
}
