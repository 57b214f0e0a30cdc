package jp.selvedex.avsoft.android.icontrolav.communication;

/** Forwards results and category id. */
final class PostPairTask implements Runnable {

	/** Forwarder. */
	final CommEventForwarder forwarder;
	/** Category ID. */
	private final int first;
	/** Result code. */
	private final int second;


	/**
	 * Constructor for posting a pair of integer values.
	 * @param parent forwarder
	 * @param first The first value to post.
	 * @param second The second value to post.
	 */
	PostPairTask(CommEventForwarder parent, int first, int second) {
		forwarder = parent;
		this.first = first;
		this.second = second;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// first is the category ID and second is the result code, in the argument order of
		// onConnectResult.
		ConnectionThread.handleConnectResult(forwarder.connection, first, second);
	}
}
