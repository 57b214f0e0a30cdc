/*
 * Receives the TimeoutTimer expiry for a DeviceDescriptionLoader and moves its handling onto the
 * downloader's handler as a CompletionRunnable. If that handler is already null after shutdown,
 * the expiry is ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import jp.selvedex.avsoft.android.icontrolav.common.TimeoutListener;

final class CompletionCallback implements TimeoutListener {

   final DeviceDescriptionLoader owner;

   CompletionCallback( final DeviceDescriptionLoader owner) {
      this.owner = owner;
   }

   @Override
   public final void onTimeout() {
      if (owner.owner.handler != null) {
         final CompletionRunnable completionRunnable = new CompletionRunnable(this);
         owner.owner.handler.post( completionRunnable );
      }
   }
}
