package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * Task that calls refresh on the CommandManager singleton. It runs on whichever thread executes
 * it.
 */
final class EcoManagerRefreshRunnable implements Runnable {
  
   final EcoManagerActivity activity;
   
   EcoManagerRefreshRunnable(EcoManagerActivity activity){
       this.activity=activity;
   }
    
   public final void run() {
      CommandManager.getInstance().refresh();
   }
}
