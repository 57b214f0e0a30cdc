package jp.selvedex.avsoft.android.icontrolav.communication;

/** エントリーをクリアするタスクです。 */
final class EndConnectionsTask implements Runnable {

	/** Parent connection object. */
	final ConnectionThread connection;
	/** Category index to clear. */
	private final int index;


	/**
	 * Constructor.
	 * @param thread Connection thread
	 * @param categoryId Category ID to clear
	 */
	EndConnectionsTask(ConnectionThread thread, int categoryId) {
		connection = thread;
		index = categoryId;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Clears the entry for one category id, at the moment the posted task runs, not when it is
		// created.
		ConnectionThread.resetTargets(connection, index);
	}
}
