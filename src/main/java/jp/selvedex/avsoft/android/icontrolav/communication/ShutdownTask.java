package jp.selvedex.avsoft.android.icontrolav.communication;

/** Resets the connection thread state. */
final class ShutdownTask implements Runnable {

	/** The connection object owner. */
	final ConnectionThread connection;


	ShutdownTask(ConnectionThread conn) {
		connection = conn;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Carries no data. All reset work happens in ConnectionThread.finish.
		ConnectionThread.finish(connection);
	}
}
