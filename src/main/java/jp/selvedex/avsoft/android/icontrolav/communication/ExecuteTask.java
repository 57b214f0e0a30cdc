package jp.selvedex.avsoft.android.icontrolav.communication;

/**
 * 接続シーケンスを開始します。
 */
final class ExecuteTask implements Runnable {

	/** コネクション。 */
	final ConnectionThread connection;
	/** 1番目のフラグ。 */
	private final boolean firstFlag;
	/** 2番目のフラグ。 */
	private final boolean secondFlag;
	/** コールバック。 */
	private final SimpleCallback callback;


	/** コンストラクタ */
	ExecuteTask(ConnectionThread conn, boolean conn1, boolean conn2, SimpleCallback listener) {
		connection = conn;
		firstFlag = conn1;
		secondFlag = conn2;
		callback = listener;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// The two flags go to reconnectAll in constructor order, conn1 first and then conn2.
		ConnectionThread.reconnectAll(connection, firstFlag, secondFlag, callback);
	}
}
