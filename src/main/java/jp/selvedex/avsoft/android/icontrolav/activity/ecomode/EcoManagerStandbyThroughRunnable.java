package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * Task that asks the CommandManager singleton again for standby-through, the reply that cancels
 * it. It runs on whichever thread executes it.
 */
final class EcoManagerStandbyThroughRunnable implements Runnable {
  
   final EcoManagerActivity activity;
   
   EcoManagerStandbyThroughRunnable(EcoManagerActivity activity){
       this.activity=activity;
   }
    
   public final void run() {
      CommandManager.getInstance().getStandbyThrough();
   }
}
