package jp.selvedex.avsoft.android.icontrolav.communication;

/** Forwards a simple callback to the main thread. */
final class CompleteTask implements Runnable {

	/** The connection thread to direct the callback on. */
	final ConnectionThread connection;


	/**
	 * Creates a new callback forwarder task for the specified connection thread.
	 * @param conn the thread that owns the completion callback.
	 */
	CompleteTask(ConnectionThread conn) {
		connection = conn;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// The callback fires at most once, because it is cleared right after onComplete. When it
		// is null, nothing runs.
		if (connection.connectCallback != null) {
			connection.connectCallback.onComplete();
			ConnectionThread.clearCallback(connection);
		}
	}
}
