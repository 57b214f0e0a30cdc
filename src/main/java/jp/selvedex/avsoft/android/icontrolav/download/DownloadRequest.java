/*
 * Carries one search's URL list and listener from DeviceDescriptionLoader.start() to LoadRunnable.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.util.ArrayList;

final class DownloadRequest
{
   final DeviceDescriptionLoader owner;
   public DownloadResultListener listener = null;
   public ArrayList<String> urls = null;

   public DownloadRequest( DeviceDescriptionLoader deviceDescriptionLoader, final ArrayList<String> strURLs, DownloadResultListener downloadResultListener )
   {
      owner =  deviceDescriptionLoader;

      listener = null;
      urls = null;

      // The list is copied, so later changes by the caller do not alter the search. A null list
      // becomes empty, which LoadRunnable turns into a search that ends only at the timeout.
      if( strURLs != null )
      {
         this.urls = new ArrayList<String>( strURLs );
      }
      else
      {
         this.urls = new ArrayList<String>();
      }

      this.listener = downloadResultListener;
   }
}
