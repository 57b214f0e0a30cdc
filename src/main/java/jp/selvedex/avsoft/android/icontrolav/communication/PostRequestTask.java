package jp.selvedex.avsoft.android.icontrolav.communication;

/** 実際のリクエスト送信のタスクです。 */
final class PostRequestTask implements Runnable {

	/** スレッドのオーナーです。 */
	final ConnectionThread connection;
	/** カテゴリIDです。 */
	private final int index;
	/** コールバックです。 */
	private final SimpleCallback callback;


	/**
	 * コンストラクタ
	 * @param conn 通信スレッド
	 * @param categoryId 通信したいカテゴリID
	 * @param completeCallback 通信完了後のコールバック
	 */
	PostRequestTask(ConnectionThread conn, int categoryId, SimpleCallback completeCallback) {
		connection = conn;
		index = categoryId;
		callback = completeCallback;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Calls the instance method connect directly, while RequestTask and SearchTask go through
		// static ConnectionThread helpers.
		connection.connect(index, callback);
	}
}
