/*
 * Fetches a network device's description XML from several candidate URLs on one host at once and
 * turns the first one that parses into a DeviceInfo. start() builds the URLs and posts a
 * LoadRunnable. FetchCallback, ResultRunnable, CompletionRunnable, CancelRunnable and QuitRunnable
 * then do all further work as runnables posted to the owner's handler, sharing this object's
 * package-private fields. A search ends when a parse succeeds, every candidate fails, the
 * 15-second timer expires or cancelAll() runs; finished and a null candidate list mark that end.
 * deliver() reports to the listener and stays silent after shutdown() or owner cancellation.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import android.os.HandlerThread;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.TimeoutTimer;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/******************************************************************************************/
/**
 * デバイス情報XMLのダウンロード
 */
/******************************************************************************************/
final class DeviceDescriptionLoader extends HandlerThread
{
    /**
     * Supplies the handler every runnable is posted to, plus a cancelled flag that deliver() also
     * honours; QuitRunnable clears its worker and handler.
     */
    final DescriptionDownloader owner;
    /**
     * Set once a result or a final null has been reported, so the timer and cancel paths do not
     * report a second time.
     */
    boolean finished = false;

    /**
     * One DownloadTask per URL, indexed by list position. It is null when no search is active or
     * after one has ended, which lets ResultRunnable and the timeout paths ignore late events.
     */
    ArrayList<DownloadTask> candidates = null;
    String modelName = null;
    String host = null;
    String macAddress = null;
    String modelCode = null;
    String serialNumber = null;
    String friendlyName = null;
    /**
     * Port used when the description carries no av:X_ipRemoteTcpPort element; start() restores it
     * for each search.
     */
    int remotePort = 8102;
    /**
     * Value of av:X_ipRemoteReady, 0 until parsed; it is copied into DeviceInfo.version.
     */
    int remoteReady = 0;
    /**
     * Set only by shutdown() and never cleared, so a loader that was shut down never reports
     * again.
     */
    private boolean cancelled = false;
    /**
     * Taken from the DownloadRequest in LoadRunnable, not in start(), so it is null until the load
     * runnable runs.
     */
    DownloadResultListener listener = null;
    /**
     * Fifteen-second guard started by LoadRunnable; it is cancelled and cleared when the search
     * ends early.
     */
    TimeoutTimer pendingTimer = null;

    /******************************************************************************************/
    /**
     * コンストラクタ
     * @param ownerObject  相手
     * @param strName　名前
     */
    /******************************************************************************************/
    public DeviceDescriptionLoader( DescriptionDownloader ownerObject, String strName )
    {
        // start(String, ArrayList, DownloadResultListener) below overloads Thread.start() rather
        // than replacing it, so it does not launch this thread.
        super( strName );
        owner = ownerObject;
    }

    /******************************************************************************************/
    /**
     * 開始
     * @param strHost ホスト名
     * @param strURLs urlリスト
     * @param downloadResultListener リスナー
     */
    /******************************************************************************************/
    public final void start( String strHost, ArrayList<String> strURLs, DownloadResultListener downloadResultListener )
    {
        // The previous listener and candidate list are dropped here; LoadRunnable installs the new
        // ones on the handler thread.
        listener = null;
        candidates = null;
        if( strHost != null )
        {
            // A copy of the host is kept for DeviceInfo.ipAddress. A null host is stored as an
            // empty string but still leads to the immediate null result below.
            host = new String( strHost );
        }
        else
        {
            host = "";
        }
        modelName = null;
        macAddress = null;
        modelCode = null;
        serialNumber = null;
        // friendlyName starts empty rather than null, so ResultRunnable can copy it even when the
        // description lacks the element.
        friendlyName = "";
        remotePort = 8102;
        remoteReady = 0;
        // All three are required; otherwise the caller is answered synchronously with null instead
        // of through the handler.
        if( owner.handler!=null && strHost!=null && strURLs!=null )
        {
            ArrayList<String> strURLList = new ArrayList<String>();
            for( int i = 0; i < strURLs.size(); i++ )
            {
                StringBuilder sb = new StringBuilder();
                // Each path is appended directly after the host, so a path must begin with a slash
                // to stay separate from the host name.
                sb.append( "http://" );
                sb.append( strHost );
                sb.append( strURLs.get( i ) );
                strURLList.add( sb.toString() );
            }
            // DownloadRequest copies the URL list and keeps the caller's listener for
            // LoadRunnable.
            DownloadRequest req = new DownloadRequest( this, strURLList, downloadResultListener );
            LoadRunnable loadRunnable = new LoadRunnable( this, req );
            owner.handler.post( loadRunnable );
        }
        else
        {
            if( downloadResultListener != null )
            {
                // This call uses the argument directly, since the listener field was just nulled.
                downloadResultListener.onResult( null );
            }
        }
    }

    /******************************************************************************************/
    /**
     * 処理結果を返す
     * @param deviceInfo デバイス情報
     */
    /******************************************************************************************/
    final void deliver( DeviceInfo deviceInfo )
    {
        // Both the loader's own shutdown flag and the owner's cancelled flag silence results;
        // LoadRunnable resets only the owner's flag for each new search.
        if( cancelled==false && owner.cancelled==false )
        {
            if( listener!=null )
            {
                listener.onResult( deviceInfo );
            }
        }
    }

    /******************************************************************************************/
    /**
     * 中止
     */
    /******************************************************************************************/
    public final void cancelAll()
    {
        // Cancellation runs as a posted runnable, so it is ordered after any result runnables
        // already queued on the same handler.
        if( owner.handler != null )
        {
            CancelRunnable cancelRunnable = new CancelRunnable( this );
            owner.handler.post( cancelRunnable );
        }
    }

    /******************************************************************************************/
    /**
     * 終了
     */
    /******************************************************************************************/
    public final void shutdown()
    {
        // Set before posting, so results processed before QuitRunnable runs are already suppressed
        // by deliver().
        cancelled = true;
        if( owner.handler != null )
        {
            // QuitRunnable cancels downloads, clears fields, detaches the owner's worker and
            // handler, and quits this thread's looper.
            QuitRunnable quitRunnable = new QuitRunnable( this );
            owner.handler.post( quitRunnable );
        }
    }

    /******************************************************************************************/
    /**
     * デバイス情報XMLの解析
     * @param bytData データ
     * @param strCharCode 文字コード
     * @return 必要な情報が揃えばtrue
     */
    /******************************************************************************************/
    final boolean parseDescription( byte[] bytData, String strCharCode )
    {
        final String DEBUGTAG = "Description";
        final String strModelName = "modelName";
        final String strUDN = "UDN";
        // Prefixed names are matched by their literal prefix text, so these two only match when
        // the document uses the av prefix.
        final String strRemotePort = "av:X_ipRemoteTcpPort";
        final String strRemoteReady = "av:X_ipRemoteReady";
        final String strFriendlyName = "friendlyName";

        XmlPullParser xppParser = null;
        boolean bParseEnd = false;
        String szNodeName = null;
        String szNodeNSName = null;
        String szNodeValue = null;
        int event = 0;
        ByteArrayInputStream bais = null;
        BufferedInputStream bis = null;

        boolean bModelName = false;
        boolean bUDN = false;
        boolean bRemoteTcpPort = false;
        boolean bRemoteReady = false;
        boolean bFriendlyName = false;

        AppLog.debug(DEBUGTAG, "Paese Start");

        // Any exception from the factory, the parser or Integer.parseInt ends the loop early; the
        // fields already set are kept and judged below.
        try{
            //PullParserクラスのオブジェクトを生成
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            //nameSpace対応
            factory.setNamespaceAware(true);
            //PullPaeser対応
            xppParser = factory.newPullParser();

            // InputStreamを確保
            bais = new ByteArrayInputStream(bytData);
            bis = new BufferedInputStream(bais);

            // パース
            xppParser.setInput(bis, strCharCode);

            // 1行ずつ確認
            event = xppParser.getEventType();
            // Stops at the end of the document or once all five elements have been seen, so the
            // rest of a long description is not parsed.
            while (event != XmlPullParser.END_DOCUMENT && !bParseEnd) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // do nothing
                        break;
                    case XmlPullParser.START_TAG:
                        // With namespace awareness on, getName() is the local name, so the prefix
                        // is re-added to compare against names such as av:X_ipRemoteTcpPort.
                        szNodeNSName = xppParser.getPrefix();
                        if (szNodeNSName != null) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(szNodeNSName);
                            sb.append(":");
                            sb.append(xppParser.getName());
                            szNodeName = sb.toString();
                        } else {
                            szNodeName = xppParser.getName();
                        }
                        // Cleared at each start tag so an element holds only text that follows its
                        // own start tag.
                        szNodeValue = null;
                        break;
                    case XmlPullParser.TEXT:
                        // Only the latest TEXT event is kept, and it is matched against the name
                        // of the most recent start tag.
                        szNodeValue = xppParser.getText();
                        break;
                    case XmlPullParser.END_TAG:
                        // End tags with no pending text, such as empty elements, are skipped.
                        if (szNodeValue != null) {
                            // モデル名
                            if (szNodeName.compareTo(strModelName) == 0) {
                                // モデル名
                                AppLog.debug(DEBUGTAG, "    modelName : " + szNodeValue);
                                modelName = new String(szNodeValue);
                                bModelName = true;
                                // UDN
                            } else if (szNodeName.compareTo(strUDN) == 0) {

                                AppLog.debug(DEBUGTAG, "    UDN : " + szNodeValue);

                                // The UDN offsets are fixed positions in the value. Since 41 is
                                // MAC_START + 12, the length check keeps every substring below in
                                // range.
                                final int UDN_LENGTH = 41;
                                final int MAC_START = 29;
                                final int MODEL_CODE_START = 21;
                                final int MODEL_CODE_END = 23;
                                final int SERIAL_START = 29;
                                final int SERIAL_END = 35;

                                if (UDN_LENGTH <= szNodeValue.length()) {
                                    // Twelve characters from offset 29 become six colon-separated
                                    // pairs, so characters 0A1B2C3D4E5F there yield
                                    // 0A:1B:2C:3D:4E:5F.
                                    String byte1 = szNodeValue.substring(MAC_START, MAC_START + 2);
                                    String byte2 = szNodeValue.substring(MAC_START + 2, MAC_START + 4);
                                    String byte3 = szNodeValue.substring(MAC_START + 4, MAC_START + 6);
                                    String byte4 = szNodeValue.substring(MAC_START + 6, MAC_START + 8);
                                    String byte5 = szNodeValue.substring(MAC_START + 8, MAC_START + 10);
                                    String byte6 = szNodeValue.substring(MAC_START + 10, MAC_START + 12);

                                    StringBuilder sb = new StringBuilder();
                                    sb.append(byte1);
                                    sb.append(":");
                                    sb.append(byte2);
                                    sb.append(":");
                                    sb.append(byte3);
                                    sb.append(":");
                                    sb.append(byte4);
                                    sb.append(":");
                                    sb.append(byte5);
                                    sb.append(":");
                                    sb.append(byte6);

                                    String strMacAddress = sb.toString();
                                    macAddress = new String(strMacAddress);
                                    // The model code is the two characters at offsets 21 and 22.
                                    modelCode = new String(szNodeValue.substring(MODEL_CODE_START, MODEL_CODE_END));
                                    // The serial is six characters from offset 29, the same start
                                    // as the MAC, so with the example above it is 0A1B2C.
                                    serialNumber = new String(szNodeValue.substring(SERIAL_START, SERIAL_END));
                                }
                                // Marked as seen even when the value is too short. A short UDN can
                                // therefore count toward stopping the loop while leaving the MAC,
                                // model code and serial null, which makes the result false.
                                bUDN = true;
                                // リモートポート
                            } else if (szNodeName.compareTo(strRemotePort) == 0) {
                                AppLog.debug(DEBUGTAG, "    " + strRemotePort + " : " + szNodeValue);
                                // A non-numeric value throws NumberFormatException, and the outer
                                // catch turns that into the end of parsing.
                                int nValue = Integer.parseInt(szNodeValue);
                                remotePort = Integer.valueOf(nValue);
                                bRemoteTcpPort = true;
                                // レディー
                            } else if (szNodeName.compareTo(strRemoteReady) == 0) {
                                AppLog.debug(DEBUGTAG, "    " + strRemoteReady + " : " + szNodeValue);
                                int nValue = Integer.parseInt(szNodeValue);
                                remoteReady = Integer.valueOf(nValue);
                                bRemoteReady = true;
                                // フレンドリーネーム
                            } else if (szNodeName.compareTo(strFriendlyName) == 0) {
                                AppLog.debug(DEBUGTAG, "    " + strFriendlyName + " : " + szNodeValue);
                                friendlyName = new String(szNodeValue);
                                bFriendlyName = true;
                            }
                            // Checked after every end tag that had text, so parsing ends at the
                            // first point where all five have appeared.
                            if (bModelName == true &&
                                    bUDN == true &&
                                    bRemoteTcpPort == true &&
                                    bRemoteReady == true &&
                                    bFriendlyName == true) {
                                bParseEnd = true;
                            }
                        }
                        // Reset so that an end tag directly following another, such as a parent
                        // closing right after its child, is skipped.
                        szNodeValue = null;
                        break;
                }
                event = xppParser.next();
            }
        }
        catch( Exception e )
        {
            // 解析エラーは無視し、取得済みの情報で判定する
        }

        try
        {
            if( bis != null )
            {
                bis.close();
            }
            if( bais != null )
            {
                bais.close();
            }
        }
        catch( IOException e )
        {
            // ignore
        }

        // Success needs the model name and the three UDN-derived fields; port, ready value and
        // friendly name keep their defaults if absent. These fields live on the loader and only
        // start() resets them, so values from an earlier candidate in the same search remain.
        boolean processResult = ( modelName != null && macAddress != null && modelCode != null && serialNumber != null );

        AppLog.debug(DEBUGTAG, "Paese End" );
        return processResult;
    }
}
