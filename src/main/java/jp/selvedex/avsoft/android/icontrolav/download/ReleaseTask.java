package jp.selvedex.avsoft.android.icontrolav.download;

/**
 * パースタイムアウト処理を行うクラス
 */
final class ReleaseTask implements Runnable {
    /** スレッドに割り当てられたパーサオブジェクト */
    final DownloadThread parser;

    /**
     * コンストラクタ
     * 
     * @param parser スレッドに割り当てるパーサ本体
     */
    ReleaseTask(final DownloadThread parser) {
        this.parser = parser;
    }

    /**
     * パーサのrun処理です。
     *
     * @see Runnable
     */
    @Override
    public void run() {
        // Runs release() on the parser, on the thread that runs this task.
        this.parser.release();
    }
}
