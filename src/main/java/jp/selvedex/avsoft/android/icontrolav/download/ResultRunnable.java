/*
 * Handles one candidate's completed download on the handler thread. It finds the task by index and
 * parses its description. The search then either ends with a DeviceInfo, or the failed candidate
 * is dropped; if it was the last one left, the search ends with null.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.nio.charset.Charset;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

final class ResultRunnable implements Runnable {
   final FetchCallback owner;
   private final int index;


   ResultRunnable( final FetchCallback callback, final int index) {
      owner = callback;
      this.index = index;
   }

   @Override
   public final void run() {
      final String DEBUGTAG = "Description";
      DeviceDescriptionLoader temp1 = owner.owner;
      DownloadTask possibleCandidate = null;

      // A null list means the search already ended, and a missing index means this candidate was
      // removed; either way nothing happens.
      if( temp1.candidates != null )
      {
         for( int temp2 = 0; temp2 < temp1.candidates.size(); temp2++ )
         {
            possibleCandidate = temp1.candidates.get( temp2 );
            if( possibleCandidate.index == index )
            {
               break;
            }
            possibleCandidate = null;
         }
      }

      boolean parsedOK = false;
      if( possibleCandidate != null )
      {
         if( possibleCandidate.succeeded == true && possibleCandidate.data != null )
         {
            // utf-8 is kept when charsetName is null, unknown or illegal, since Charset.forName
            // throws for each and the catch leaves the default.
            String strCharcode = "utf-8";
            //文字コードの読み込み
            try
            {
               Charset charset = Charset.forName( possibleCandidate.charsetName );
               // The canonical name is passed on, so an alias such as utf8 reaches the parser as
               // UTF-8.
               strCharcode = charset.name();
               AppLog.debug( DEBUGTAG, "Charcode : " + strCharcode );
            }
            catch( Exception e )
            {
               // 不明な文字コードはutf-8とする
            }
            parsedOK = temp1.parseDescription( possibleCandidate.data ,strCharcode );
         }
         if( parsedOK == true )
         {
            // Stopping the timer and setting finished keeps the timeout path from reporting a
            // second, null result.
            if( temp1.pendingTimer != null )
            {
               temp1.pendingTimer.cancel();
               temp1.pendingTimer = null;
            }
            temp1.finished = true;

            DownloadTask others = null;
            // Every other candidate is cancelled, and the list is then cleared so late results for
            // them are ignored.
            for( int temp3 = 0; temp3 < temp1.candidates.size(); temp3++ )
            {
               others = temp1.candidates.get( temp3 );
               if( others.index != possibleCandidate.index )
               {
                  others.cancel();
               }
            }
            temp1.candidates.clear();
            temp1.candidates = null;

            // Parsed values are read from the loader's shared fields; friendlyName may be empty,
            // and ipAddress is the host given to start().
            DeviceInfo result = new DeviceInfo();

            /**モデル名*/
            result.modelName = new String(temp1.modelName);
            /**IPアドレス*/
            result.ipAddress = new String(temp1.host);
            /**MACアドレス*/
            result.macAddress = new String(temp1.macAddress);
            /**モデルコード*/
            result.deviceId = new String(temp1.modelCode);
            /**シリアルナンバー*/
            result.serialNumber = new String(temp1.serialNumber);
            /**フレンドリーネーム*/
            result.friendlyName = new String(temp1.friendlyName);
            /**ポート番号*/
            result.portNumber = temp1.remotePort;
            /**Ver*/
            result.version = temp1.remoteReady;

            // message情報を呼び出しモジュールに返す
            temp1.deliver( result );
         }
         else
         {
            // While other candidates are still pending, the failed one is only removed and the
            // search waits for them or the timer. For example, with three URLs that all fail, the
            // list shrinks 3, 2, 1, and the third failure delivers null.
            if( 1 != temp1.candidates.size() )
            {
               for( int temp3 = 0; temp3 < temp1.candidates.size(); temp3++ )
               {
                  if( temp1.candidates.get( temp3 ).index == possibleCandidate.index )
                  {
                     temp1.candidates.remove( temp3);
                     break;
                  }
               }
            }
            else
            {
               if( temp1.pendingTimer != null )
               {
                  temp1.pendingTimer.cancel();
                  temp1.pendingTimer = null;
               }
               // Ending here means the timeout runnable later finds no candidates and stays
               // silent.
               temp1.finished = true;

               temp1.candidates.clear();
               temp1.candidates = null;
               temp1.deliver( null );
            }
         }
      }
   }
}
