package jp.selvedex.avsoft.android.icontrolav.communication;

/** 切断タスクです。 */
final class DisconnectTask implements Runnable {

	/** エラークエリを送信するスレッドです。 */
	final ConnectionThread connection;
	/** カテゴリID。 */
	private final int index;


	/**
	 * コンストラクタ
	 * @param conn 通信スレッド
	 * @param categoryId 通信したいカテゴリID
	 */
	DisconnectTask(ConnectionThread conn, int categoryId) {
		connection = conn;
		index = categoryId;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Only the category id is passed, and this task carries no error code.
		ConnectionThread.disconnectTargets(connection, index);
	}
}
