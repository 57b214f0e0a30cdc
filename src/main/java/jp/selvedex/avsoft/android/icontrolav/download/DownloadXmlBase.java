/*
 * Runs one XML download at a time on its own handler thread and reports the outcome to a
 * CompletionListener. download checks the running status and the network, then posts a
 * StartRequestRunnable. startRequest fetches the URL through a DownloadTask and posts
 * timeoutRunnable 20 seconds later. onResponse and onTimeout each remove that pending timeout,
 * drop the request, set status to not running and, unless timedOut is set, notify the listener and
 * then clear it. On success the base class leaves result to the subclass's onSuccess.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import android.os.Handler;
import android.os.HandlerThread;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;

/**
 * XMLファイルをダウンロードする、ライン処理を共通化する基底クラスです。
 */
public class DownloadXmlBase {
    /** デバッグログ出力用のタグ */
    String logTag;
    /** ダウンロード所用時間のタイムアウト（ミリ秒） */
    private final int timeoutMs = 20 * 1000;
    /** リクエストを実行するスレッド */
    private HandlerThread handlerThread;
    /** リクエストを実行するスレッドのハンドラ */
    Handler handler;
    /** ハンドラへのタイムアウトを発行する内部クラス */
    Runnable timeoutRunnable = new TimeoutRunnable(this);
    /** リクエスト実行するエンジン */
    protected DownloadTask request;
    /** ダウンロードを行うURI */
    String url;
    /** 処理動作状態 */
    public eDownloadStatus status;
    /** 処理結果状態 */
    public eDownloadResult result;
    /** 本処理が終了した際に呼ばれるコールバック・クラスです。*/
    protected CompletionListener callback;
    /** 中断要求を示すフラグです。*/
    boolean timedOut;
    /** コールバック関数 */
    ResponseListener resultCallback = new BaseCallback(this);

    /**
     * コンストラクタです。
     * 
     * @param threadName ハンドラに割り当てるスレッド名
     * @param url ダウンロードを行うURI
     * @param logTag デバッグログ出力用のタグ
     */
    public DownloadXmlBase(final String threadName, final String url, final String logTag) {
        this.logTag = logTag;
        // The thread is started before getLooper so the Handler is bound to it; all work posted to
        // it, including the timeout, runs there in posting order.
        handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        this.status = eDownloadStatus.DOWNLOAD_NOT_RUNNING;
        this.result = eDownloadResult.DOWNLOAD_NOT_EXECUTE;
        this.callback = null;
        this.timedOut = false;
        this.request = null;
        this.url = url;
    }

    /**
     * CompletionListenerのインスタンスへ通知します。
     */
    private void notifyCallback() {
        if (this.callback != null) {
            this.callback.completionListener();
        }
    }

    /**
     * タイムアウト時の処理です。中断要求がなければ時間切れとして通知します。
     */
    void onTimeout() {
        // Drops any other pending post of timeoutRunnable, such as the delayed one from
        // startRequest.
        this.handler.removeCallbacks(this.timeoutRunnable);
        if (this.request != null) {
            this.request.cancel();
            this.request = null;
        }
        this.status = eDownloadStatus.DOWNLOAD_NOT_RUNNING;
        // A timedOut flag set by abort suppresses both the timeout result and the callback. The
        // callback is cleared either way.
        if (!this.timedOut) {
            this.result = eDownloadResult.DOWNLOAD_ERROR_TIMEOUT;
            AppLog.debug("Download", "Download XML Timeout!! (" + this.logTag + ")");
            notifyCallback();
        }
        this.callback = null;
    }

    /**
     * リクエストの応答を受けたときの処理です。
     */
    void onResponse() {
        // A null request means the download has already ended (by timeout or release), so a late
        // response does nothing.
        if (this.request != null) {
            this.handler.removeCallbacks(this.timeoutRunnable);
            // Success needs both the succeeded flag and non-null data; on that path result is not
            // set here.
            if (this.request.succeeded && this.request.data != null) {
                onSuccess();
            } else {
                this.result = eDownloadResult.DOWNLOAD_ERROR_FAIL;
                AppLog.debug("Download", "Download XML Fail!! (" + this.logTag + ")");
            }
            if (this.request != null) {
                this.request.cancel();
                this.request = null;
            }
            this.status = eDownloadStatus.DOWNLOAD_NOT_RUNNING;
            if (!this.timedOut) {
                notifyCallback();
            }
            this.callback = null;
        }
    }

    /**
     * 中断要求フラグを解除します。
     */
    void clearTimedOut() {
        this.timedOut = false;
    }

    /**
     * リクエストを実行し、タイムアウト監視を開始します。
     */
    void startRequest() {
        // Each run gets a new DownloadTask, and the 20000 ms timeout is posted after the fetch
        // starts.
        this.request = new DownloadTask();
        this.request.fetch(this.url, this.resultCallback);
        this.handler.postDelayed(this.timeoutRunnable, timeoutMs);
    }

    /**
     * ダウンロード処理をすでに行っているか、ネットワークの接続・切断の状態を見て、実行の可否を判断します。
     * そして実行可能ならリクエストを投入します。
     * 実行可能でないときは失敗コールバックを呼び出します。
     * 
     * @param do_after コールバック処理
     */
    public final void download(CompletionListener do_after) {
        // A second call while running returns without notifying the new listener and keeps the old
        // one.
        if (eDownloadStatus.DOWNLOAD_RUNNING == this.status) {
            // 失敗
            AppLog.debug("Download", "Not execute download xml file. Because now downloading. (" + this.logTag + ")");
            return;
        }
        // The listener is stored before the network check so the no-network path can notify it;
        // that call runs on the caller's thread, not the handler thread.
        this.callback = do_after;
        // ネットワークの接続・切断状態を確認する
        if (Common.getInstance().isWifiConnected() == false 
             && Common.getInstance().isMobileConnected() == false) {
            // ネットワーク未接続
            this.result = eDownloadResult.DOWNLOAD_ERROR_NETWORK;
            notifyCallback();
            return;
        }

        // Clears an earlier abort mark so this run's outcome reaches the listener.
        this.timedOut = false;
        if (this.handler != null) {
            // Status becomes running before the post, so a repeat call made before the task runs
            // is refused.
            this.status = eDownloadStatus.DOWNLOAD_RUNNING;
            this.handler.post(new StartRequestRunnable(this));
        } else {
            // Without a handler (after release), the listener is called with whatever result was
            // left from before.
            notifyCallback();
        }
    }

    /**
     * コールバックを受けて正常終了時に呼ばれます。
     */
    protected void onSuccess() {
        // 継承先で実装
    }

    protected void onFailure() {
        // 継承先で実装
    }

    /**
     * ダウンロードの後始末を行います。リクエストの実行停止や開放などです。
     */
    protected void release() {
        if (this.request != null) {
            this.request.cancel();
        }
        this.request = null;
        this.callback = null;
        this.handler = null;
        // Quitting the looper ends the handler thread. Because handler is already null, later
        // cancel and abort calls post nothing.
        this.handlerThread.getLooper().quit();
        this.handlerThread = null;
    }

    /**
     * ダウンロード処理を実行停止します。
     */
    public final void cancel() {
        if (this.handler != null) {
            // The stop is posted rather than done directly, so it runs on the handler thread after
            // work already queued.
            this.handler.post(new BaseStopRunnable(this));
        }
    }
    
    /**
     * 中断要求を立て、タイムアウト処理とリセット処理をハンドラに投入します。
     */
    public final void abort() {
        // The flag is set at once on the caller's thread, so a response or timeout handled after
        // this does not call the listener.
        this.timedOut = true;
        if (this.handler != null) {
            // The timeout is posted before the release task, and one handler runs its posts in
            // order.
            this.handler.post(this.timeoutRunnable);
        }
        if (this.handler != null) {
            this.handler.post(new ReleaseRunnable(this));
        }
    }

    // 処理結果状態
    public enum eDownloadResult {
        /** ダウンロード成功 */
        DOWNLOAD_SUCCESS,
        /** ダウンロード失敗（ネットワーク未接続） */
        DOWNLOAD_ERROR_NETWORK,
        /** ダウンロード失敗（時間切れ） */
        DOWNLOAD_ERROR_TIMEOUT,
        /** ダウンロード失敗（リクエスト失敗） */
        DOWNLOAD_ERROR_FAIL,
        /** ダウンロード失敗（データ不正） */
        DOWNLOAD_ERROR_DATA,
        /** ダウンロード未実行 */
        DOWNLOAD_NOT_EXECUTE
    }

    // 処理動作状態
    public enum eDownloadStatus {
        /** 処理停止中 */
        DOWNLOAD_NOT_RUNNING,
        /** 処理実行中 */
        DOWNLOAD_RUNNING
    }
}
