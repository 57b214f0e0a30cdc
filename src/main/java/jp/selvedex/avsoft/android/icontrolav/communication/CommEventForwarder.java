package jp.selvedex.avsoft.android.icontrolav.communication;

/** Forwards communication status events to the main thread. */
final class CommEventForwarder implements StatusListener {

	/** The active connection thread owner. */
	final ConnectionThread connection;


	/**
	 * Creates a simple event forwarder for the specified connection thread
	 * that will then forward events to the main thread via a handler.
	 */
	CommEventForwarder(ConnectionThread thread) {
		connection = thread;
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.StatusListener
	public final void onStarted(int categoryId) {
		// Each event is wrapped in a task and posted to communication.handler, so the
		// ConnectionThread methods run on that handler's thread in the order they were posted.
		// Events are dropped while handler is null.
		if (connection.communication.handler != null) {
			connection.communication.handler.post( new PostStatusTask(this, categoryId) );
		}
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.StatusListener
	public final void onProgress(int categoryId, int resultCode) {
		// Progress events arrive as ConnectionThread.handleConnectResult.
		if (connection.communication.handler != null) {
			connection.communication.handler.post( new PostPairTask(this, categoryId, resultCode) );
		}
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.StatusListener
	public final void onFinished(int categoryId, int resultCode) {
		if (connection.communication.handler != null) {
			connection.communication.handler.post( new PostErrorTask(this, categoryId, resultCode) );
		}
	}
}
