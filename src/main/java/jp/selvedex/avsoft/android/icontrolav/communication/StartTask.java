/*
 * A Runnable that, when run, calls onStart on the connection thread's pendingCallback, such as the
 * listener SetObserverTask stores.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

/**開始のタスクです。 */
final class StartTask implements Runnable {

	/** Parent connection. */
	final ConnectionThread connection;


	/* Constructor. */
	StartTask(ConnectionThread conn) {
		connection = conn;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// If no listener has been set, nothing happens.
		if (connection.pendingCallback != null) {
			connection.pendingCallback.onStart();
		}
	}
}
