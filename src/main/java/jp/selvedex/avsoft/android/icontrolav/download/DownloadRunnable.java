package jp.selvedex.avsoft.android.icontrolav.download;

/**
 * DownloadThreadの処理をハンドラ上で実行するRunnableです。
 */
final class DownloadRunnable implements Runnable {
    /** スレッドに割り当てられたパーサオブジェクト */
    final DownloadThread parser;    
    /** 本パーサが対象とするXMLの名前です。*/
    private final String xmlName;
    /** 解析結果をコールバックするClass*/
    private final ResponseListener result;

    /**
     * コンストラクタ
     * 
     * @param parser スレッドに割り当てるパーサ本体
     * @param xmlName 対象とするXMLの名前
     * @param result 解析結果をコールバックするClass
     */
    DownloadRunnable(final DownloadThread parser, final String xmlName, ResponseListener result) {
        // xmlName and the result listener are fixed here, so every run parses the same XML into
        // the same listener.
        this.parser = parser;
        this.xmlName = xmlName;
        this.result = result;
    }

    /**
     * パーサのrun処理です。
     *
     * @see Runnable
     */
    @Override
    public void run() {
        // Runs on whichever thread owns the handler this task is posted to.
        this.parser.download(this.xmlName, this.result);
    }
}
