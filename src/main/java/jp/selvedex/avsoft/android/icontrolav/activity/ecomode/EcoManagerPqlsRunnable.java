package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * Task that asks the CommandManager singleton again for the HDMI PQLS mode. It runs on whichever thread executes
 * it.
 */
final class EcoManagerPqlsRunnable implements Runnable {
    final EcoManagerActivity activity;
    
    EcoManagerPqlsRunnable(EcoManagerActivity activity){
        this.activity=activity;
    }
    
    public final void run() {
        CommandManager.getInstance().getHdmiPqlsMode();
    }
}
