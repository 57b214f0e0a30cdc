/*
 * Handles the device-description timeout on the handler thread. Any downloads still running are
 * cancelled, and unless the search has already finished, the listener gets null.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class CompletionRunnable implements Runnable {
   final CompletionCallback owner;

   CompletionRunnable( final CompletionCallback callback) {
      owner = callback;
   }

   @Override
   public final void run() {
      DeviceDescriptionLoader deviceDescriptionLoader = owner.owner;
      {

         // The timer has already fired, so it is only dereferenced here, unlike CancelRunnable,
         // which cancels it.
         deviceDescriptionLoader.pendingTimer = null;

         // A null list means ResultRunnable already ended the search, so a late timeout does
         // nothing.
         if (deviceDescriptionLoader.candidates != null) {
            for (int i = 0; i < deviceDescriptionLoader.candidates.size(); i++) {
               deviceDescriptionLoader.candidates.get( i).cancel();
            }
            deviceDescriptionLoader.candidates.clear();
            deviceDescriptionLoader.candidates = null;
            if (deviceDescriptionLoader.finished == false) {
               deviceDescriptionLoader.deliver(null);
            }
         }
      }
   }
}
