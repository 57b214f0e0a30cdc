package jp.selvedex.avsoft.android.icontrolav.download;

/**
 * コールバック関数です。CheckVersionUpのダウンロード終了を通知するときに使用します。
 */
public interface DownloadFinishListener {
    /**
     * イベントでコールバックされる関数です
     */
    void onFinished();
}
