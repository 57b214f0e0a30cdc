/*
 * Receives each candidate DownloadTask's completion and posts a ResultRunnable carrying only the
 * task's index to the downloader's handler. After shutdown, with no handler, the result is
 * dropped.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

final class FetchCallback implements ResponseListener {
   final DeviceDescriptionLoader owner;

   FetchCallback( final DeviceDescriptionLoader loader) {
      owner = loader;
   }

   @Override
   public final void onResult(final DownloadTask possibleCandidate) {
      if (owner.owner.handler != null) {
         final int index = possibleCandidate.index;
         ResultRunnable temp1 = new ResultRunnable( this, index);
         owner.owner.handler.post( temp1);
      }
   }
}
