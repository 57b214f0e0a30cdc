package jp.selvedex.avsoft.android.icontrolav.activity.control;

/**
 * Task that forwards to sendVolumeSteps on the owning ControlActivity each time it runs.
 */
final class VolumeStepRunnable implements Runnable {
    final ControlActivity activity;
    
    VolumeStepRunnable(ControlActivity activity){
        this.activity=activity;
    }
    
    public final void run() {
        this.activity.sendVolumeSteps();
    }
}
