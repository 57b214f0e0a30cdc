/*
 * Starts a device-description search on the handler thread. It launches one DownloadTask per URL,
 * all reporting to one shared FetchCallback, then arms a 15-second TimeoutTimer that ends the
 * search if no candidate succeeds.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.TimeoutTimer;

final class LoadRunnable implements Runnable {
   final DeviceDescriptionLoader owner;
   private final DownloadRequest request;

   LoadRunnable( final DeviceDescriptionLoader owner, final DownloadRequest request) {
      this.owner = owner;
      this.request = request;
   }

   @Override
   public final void run() {
      // Resets the owner's cancel flag and finished so that a new search can report again.
      owner.owner.cancelled = false;
      owner.finished = false;

      owner.listener = request.listener;

      // Without a Wi-Fi connection, as reported by Common, or without URLs, the listener gets null
      // at once.
      if( true==Common.getInstance().isWifiConnected() && request.urls!=null )
      {
         FetchCallback fetchCallback = new FetchCallback( owner );
         DownloadTask possibleCandidate = null;
         // An empty URL list gives an empty candidate list, so only the timer can end that search,
         // and it delivers null after 15 seconds.
         owner.candidates = new ArrayList<DownloadTask>();
         for( int i = 0; i < request.urls.size(); i++ )
         {
            possibleCandidate = new DownloadTask();
            possibleCandidate.index = i;
            owner.candidates.add( possibleCandidate );
            possibleCandidate.fetch( request.urls.get( i ), fetchCallback );
         }

         CompletionCallback completionCallback = new CompletionCallback( owner );
         owner.pendingTimer = new TimeoutTimer();
         final int TIME_OUT = 15 * 1000;
         owner.pendingTimer.start( TIME_OUT, completionCallback );
      }
      else
      {
         owner.deliver( null );
      }
   }
}
