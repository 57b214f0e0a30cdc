package jp.selvedex.avsoft.android.icontrolav.communication;

/** Resets the connection thread state. */
final class ResetTask implements Runnable {

	/** The connection object owner. */
	final ConnectionThread connection;


	ResetTask(ConnectionThread conn) {
		connection = conn;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Carries no data. All reset work happens in ConnectionThread.finish.
		ConnectionThread.finish(connection);
	}
}
