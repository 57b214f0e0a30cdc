/*
 * Cancels a DeviceDescriptionLoader's whole search on the owner's handler thread. It stops the
 * 15-second timer and cancels every candidate download; if no result was delivered yet, it reports
 * null to the listener.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class CancelRunnable implements Runnable {

   final DeviceDescriptionLoader owner;

   CancelRunnable( final DeviceDescriptionLoader owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if (owner.pendingTimer != null) {
         owner.pendingTimer.cancel();
         owner.pendingTimer = null;
      }
      owner.pendingTimer = null;
      if (owner.candidates != null) {
         for (int i = 0; i < owner.candidates.size(); i++) {
            owner.candidates.get(i).cancel();
         }
         owner.candidates.clear();
         owner.candidates = null;
         if (owner.finished == false) {
            owner.deliver(null);
         }
      }
   }
}
