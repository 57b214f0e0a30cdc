package jp.selvedex.avsoft.android.icontrolav.communication;

/** 接続されている実際のリクエスト送信実行タスクです。 */
final class SearchTask implements Runnable {

	/** スレッドオーナーです。 */
	final ConnectionThread connection;
	/** カテゴリIDです。 */
	private final int index;
	/** コールバックです。 */
	private final SimpleCallback callback;


	/**
	 * コンストラクタ
	 * @param conn 通信スレッド
	 * @param categoryId 通信したいカテゴリID
	 * @param finishCallback 完了時のコールバック
	 */
	SearchTask(ConnectionThread conn, int categoryId, SimpleCallback finishCallback) {
		connection = conn;
		index = categoryId;
		callback = finishCallback;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Passes the category and completion callback unchanged to startSearch when the posted
		// task runs.
		ConnectionThread.startSearch(connection, index, callback);
	}
}
