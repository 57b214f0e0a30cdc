package jp.selvedex.avsoft.android.icontrolav.communication;

/** Resets the state of the connection thread. */
final class NotifyChangedTask implements Runnable {

	/** The thread that owns this task. */
	final ConnectionThread connection;


	/**
	 * Constructor.
	 * @param conn The connection thread that owns this task.
	 */
	NotifyChangedTask(ConnectionThread conn) {
		connection = conn;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Calls notifyChanged. The call to finish is made by ShutdownTask.
		connection.notifyChanged();
	}
}
