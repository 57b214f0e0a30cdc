package jp.selvedex.avsoft.android.icontrolav.communication;

/** 停止タスクです。 */
final class StopTask implements Runnable {

	/** Parent connection. */
	final ConnectionThread connection;


	/**
	 * コンストラクタ。
	 * @param conn 関連のある通信スレッド
	 */
	StopTask(ConnectionThread conn) {
		connection = conn;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Uses the same observer as StartTask. A null pendingCallback skips the stop notice.
		if (connection.pendingCallback != null) {
			connection.pendingCallback.onStop();
		}
	}
}
