package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * Task that calls connect on the CommandManager singleton. It runs on whichever thread executes
 * it.
 */
final class EcoManagerConnectRunnable implements Runnable {
    final EcoManagerActivity activity;
    
    EcoManagerConnectRunnable(EcoManagerActivity activity){
        this.activity=activity;
    }
    
    public final void run() {
        CommandManager.getInstance().getHdmiPqlsMode();
    }
}
