package jp.selvedex.avsoft.android.icontrolav.activity.control;

/**
 * Task that forwards to ControlActivity.showTurnOnDialog on the owning activity each time it runs.
 */
final class TurnOnDialogRunnable implements Runnable {
    
    final ControlActivity activity;
    
    TurnOnDialogRunnable(ControlActivity activity){
        this.activity=activity;
    }
    
    public final void run() {
        ControlActivity.showTurnOnDialog(this.activity);
    }
}
