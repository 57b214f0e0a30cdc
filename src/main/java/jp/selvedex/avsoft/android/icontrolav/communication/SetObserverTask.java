/*
 * A Runnable that, when run, stores a StartStopListener in the connection thread's pendingCallback
 * field.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

/** set observer. */
final class SetObserverTask implements Runnable {

	/** Parent connection object. */
	final ConnectionThread connection;
	/** observer. */
	private final StartStopListener callback;


	SetObserverTask(ConnectionThread conn, StartStopListener observer) {
		connection = conn;
		callback = observer;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// This replaces any earlier listener, and StartTask and StopTask read this field.
		connection.pendingCallback = callback;
	}
}
