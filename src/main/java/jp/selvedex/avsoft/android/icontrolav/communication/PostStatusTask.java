package jp.selvedex.avsoft.android.icontrolav.communication;

/** Forwards the status to the thread. */
final class PostStatusTask implements Runnable {

	/** The parent event forwarder. */
	final CommEventForwarder forwarder;
	/** Category ID. */
	private final int status;


	/**
	 * Constructor for posting a status message.
	 * @param parent forwarder
	 * @param status the category ID
	 */
	PostStatusTask(CommEventForwarder parent, int status) {
		forwarder = parent;
		this.status = status;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// status holds the category ID given to onStarted.
		ConnectionThread.requestDescription(forwarder.connection, status);
	}
}
