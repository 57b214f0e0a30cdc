/*
 * Starts and tracks the downloads of the BasicInfo XML and the YouTube XML through one shared
 * instance. Each start method skips the request if its downloader is already running or, when
 * Common.flgStatus is zero or below, if the stored download time is recent. Otherwise it sets its
 * status to downloading and hands the downloader a callback. The callbacks write results into
 * MemoryManager and set the status fields, and the YouTube callback then calls the listener given
 * to setListener.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import java.util.Calendar;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * バージョンアップをチェックする為にBasicInfo.xml、YouTubeのXMLファイルを取得する
 */
public final class CheckVersionUp {
    
	/**
	 * Created lazily by getInstance and set back to null by release.
	 */
	private static CheckVersionUp instance = null;
    
    /** メモリマネージャのインスタンス */
    MemoryManager memory = MemoryManager.getInstance();
    /** 最新バージョンチェック状態 */
    public eStatusCheckVersionUp versionStatus = eStatusCheckVersionUp.STATUS_CHECK_VU_WAIT_DOWNLOADING;
    /** 最新バージョンチェック・ダウンローダ */
    BasicInfoDownload basicInfoDownloader = BasicInfoDownload.getInstance();
    /** YouTubeチェック状態 */
    public eStatusCheckVersionUp youTubeStatus = eStatusCheckVersionUp.STATUS_CHECK_VU_WAIT_DOWNLOADING;
    /** YouTubeチェック・ダウンローダ */
    YouTubeUrlDownload youTubeDownloader = YouTubeUrlDownload.getInstance();
    /** ダウンロード完了イベントのコールバック */
    DownloadFinishListener listener = null;

    /**
     * シングルトンパターン
     * @return　生成したバージョンチェックのインスタンス
     */
    public static CheckVersionUp getInstance() {
        if (instance == null) {
        	instance = new CheckVersionUp();
        }
        return instance;
    }

    /**
     * CheckVersionUpからの通知をリスナとして登録します。
     * 
     * @param listener ダウンロード完了イベントのコールバック
     */
    public final void setListener(final DownloadFinishListener listener) {
        this.listener = listener;
    }

    /**
     * バージョンアップをチェックします。
     */
    public final void startBasicInfoCheck() {
        boolean flgDownload = true;
        // A run already in progress leaves the status and callback untouched. When
        // Common.flgStatus is above 0, the age check is skipped, so a download is requested unless
        // one is running.
        if (DownloadXmlBase.eDownloadStatus.DOWNLOAD_RUNNING == basicInfoDownloader.status) {
            // すでに実行中なのに再リクエストされた場合
            flgDownload = false;
        } else if (Common.flgStatus <= 0) {
            // A negative downloadTime skips the age check, so the download goes ahead.
            if (this.memory.avrBasicInfo.downloadTime >= 0) {
                Calendar calCurrent = Calendar.getInstance();
                // Math.abs makes a stored time in the future count as recent too. The limit
                // 604800000 ms is 7 × 24 × 3600 × 1000, so a download 3 days ago gives a diff of
                // 259200000, which is under the limit, and nothing is fetched.
                long diff = calCurrent.getTimeInMillis() - this.memory.avrBasicInfo.downloadTime;
                // 前回のダウンロードから7日以内なら実行しない
                if (Math.abs(diff) < 604800000L) {
                    flgDownload = false;
                    AppLog.debug("CheckVerUp", "FY14 AVR BasicInfo XML prohibit downloaded : "
                         + String.format("%d-%02d-%02d %02d:%02d:%02d"
                            , calCurrent.get(Calendar.YEAR)
                            , calCurrent.get(Calendar.MONTH) + 1
                            , calCurrent.get(Calendar.DAY_OF_MONTH)
                            , calCurrent.get(Calendar.HOUR_OF_DAY)
                            , calCurrent.get(Calendar.MINUTE)
                            , calCurrent.get(Calendar.SECOND)
                            )
                         + " (diff : " + (diff/1000) + ")"
                        );
                }
            }
        }
        if (flgDownload == true) {
            // Status is set before download is called, because download may call back at once (for
            // example with no network), and the callback's reset to waiting must come last.
            this.versionStatus = eStatusCheckVersionUp.STATUS_CHECK_VU_DOWNLOADING;
            this.basicInfoDownloader.download(new BasicInfoDownloadCallback(this));
        }      
    }

    /**
     * YouTubeのXMLを取得します。
     * memory.youtubeInfoに結果が入る形で、完了時にはListenerで登録した先のメソッドが呼ばれます。
     */
    public final void startYouTubeCheck() {
        // Follows the same steps as startBasicInfoCheck, using the YouTube downloader,
        // youTubeStatus and a one-day limit.
        boolean flgDownload = true;
        if (DownloadXmlBase.eDownloadStatus.DOWNLOAD_RUNNING == youTubeDownloader.status) {
            // すでに実行中なのに再リクエストされた場合
            flgDownload = false;
        } else if (Common.flgStatus <= 0) {
            if (this.memory.youtubeInfo.downloadTime >= 0) {
                Calendar calCurrent = Calendar.getInstance();
                // 86400000 ms is 24 hours; a download 30 hours ago gives a diff of 108000000,
                // which is over the limit, so a new one is fetched.
                long diff = calCurrent.getTimeInMillis() - this.memory.youtubeInfo.downloadTime;
                // 前回のダウンロードから1日以内なら実行しない
                if (Math.abs(diff) < 86400000L) {
                    flgDownload = false;
                    AppLog.debug("CheckVerUp", "YouTube XML prohibit downloaded : "
                         + String.format("%d-%02d-%02d %02d:%02d:%02d"
                            , calCurrent.get(Calendar.YEAR)
                            , calCurrent.get(Calendar.MONTH) + 1
                            , calCurrent.get(Calendar.DAY_OF_MONTH)
                            , calCurrent.get(Calendar.HOUR_OF_DAY)
                            , calCurrent.get(Calendar.MINUTE)
                            , calCurrent.get(Calendar.SECOND)
                            )
                         + " (diff : " + (diff/1000) + ")"
                        );
                }
            }
        }
        if (flgDownload == true) {
            this.youTubeStatus = eStatusCheckVersionUp.STATUS_CHECK_VU_DOWNLOADING;
            this.youTubeDownloader.download(new YouTubeDownloadCallback(this));
        }
    }

    /**
     * バージョンチェックの解放を行います。
     */
    public final void release() {
    	// Dropping the listener first means a YouTube callback that arrives later skips
    	// onFinished.
    	listener = null;

        // abort only marks the downloader and posts a timeout and a release task to its handler
        // thread, so the stop happens later on that thread. Nulling the field here just drops this
        // object's reference.
        youTubeDownloader.abort();
        youTubeDownloader = null;

    	basicInfoDownloader.abort();
    	basicInfoDownloader = null;

        this.memory = null;

        // The next getInstance call builds a new object, which fetches the downloaders again
        // through their getInstance methods.
        instance = null;
    }

    // チェック動作状態
    public enum eStatusCheckVersionUp {
        /** ダウンロード待ち状態 */
        STATUS_CHECK_VU_WAIT_DOWNLOADING,
        /** ダウンロード中 */
        STATUS_CHECK_VU_DOWNLOADING,
        /** ダウンロード終了状態 */
        STATUS_CHECK_VU_FINISH_DOWNLOAD,
        /** ダウンロード完了状態 */
        STATUS_CHECK_VU_FINISH_UPDATE
    }
}
