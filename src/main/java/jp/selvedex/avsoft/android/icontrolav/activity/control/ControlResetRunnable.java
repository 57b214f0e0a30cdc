package jp.selvedex.avsoft.android.icontrolav.activity.control;

/**
 * Task that forwards to ControlActivity.resetDialState on the owning activity each time it runs.
 */
final class ControlResetRunnable implements Runnable {
    final ControlActivity activity;
    
    ControlResetRunnable(ControlActivity activity){
        this.activity=activity;
    }

    public final void run() {
        ControlActivity.resetDialState(this.activity);
    }
}
