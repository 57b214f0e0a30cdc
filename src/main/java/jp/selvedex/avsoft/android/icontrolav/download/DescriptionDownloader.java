/*
 * Wraps a DeviceDescriptionLoader worker: the constructor starts it and builds a Handler on its
 * looper. request forwards a URL, a list and a listener to the worker, cancel sets the cancelled
 * flag and asks the worker to cancel everything, and destroy cancels and then shuts the worker
 * down.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import android.os.Handler;

import java.util.ArrayList;

/**
 * Descriptionのダウンロード実行クラスです。
 */
public final class DescriptionDownloader {
    /** リクエストID */
    public int requestId = -1;
    /** ハンドラ */
    Handler handler = null;
    /** キャンセルフラグ */
    boolean cancelled = false;
    /** ダウンロード処理を行うスレッド */
    DeviceDescriptionLoader worker = new DeviceDescriptionLoader(this, "DownLoadDescription");

    /**
     * XMLダウンロードのコンストラクタです。
     */
    public DescriptionDownloader() {
        // The worker must be started before getLooper is read for the Handler.
        worker.start();
        handler = new Handler(worker.getLooper());
    }

    /**
     * ネットワークリクエストをキャンセルします。
     */
    public final void cancel() {
        cancelled = true;
        if (this.worker != null) {
            this.worker.cancelAll();
        }
    }

    /**
     * ネットワークリクエストを実行します。
     */
    public final void request(String url, ArrayList newUrls, DownloadResultListener listener) {
        if (this.worker != null) {
            this.worker.start(url, newUrls, listener);
        }
    }

    /**
     * 後始末を行います。
     */
    public final void destroy() {
        // Pending work is cancelled before the worker is shut down.
        cancel();
        if (this.worker != null) {
            this.worker.shutdown();
        }
    }
}
