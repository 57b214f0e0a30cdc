package jp.selvedex.avsoft.android.icontrolav.communication;

/**
 * 実際の接続処理を非同期で実行する、タスクです。
 */
final class RequestTask implements Runnable {

	/** Thread that owns this task. */
	final ConnectionThread connection;
	/** Category index. */
	private final int index;
	/** 通信完了後のコールバック。 */
	private final SimpleCallback callback;


	/**
	 * コンストラクタ
	 * @param conn 通信スレッド
	 * @param categoryId 接続したいカテゴリID
	 * @param completeCallback 通信完了後のコールバック
	 */
	RequestTask(ConnectionThread conn, int categoryId, SimpleCallback completeCallback) {
		connection = conn;
		index = categoryId;
		callback = completeCallback;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// startConnect runs only when the posted task runs, on that handler's thread,
		// and the callback is passed through unchanged.
		ConnectionThread.startConnect(connection, index, callback);
	}
}
