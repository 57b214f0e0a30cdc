package jp.selvedex.avsoft.android.icontrolav.communication;

/** Forwards the error. */
final class PostErrorTask implements Runnable {

	/** foward parent. */
	final CommEventForwarder forwarder;
	/** category id. */
	private final int first;
	/** error. */
	private final int second;


	/**
	 * Constructor for posting a pair of integer values.
	 * @param parent forwarder
	 * @param first The first value to post.
	 * @param second The second value to post
	 */
	PostErrorTask(CommEventForwarder parent, int first, int second) {
		forwarder = parent;
		this.first = first;
		this.second = second;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// first is the category ID and second is the resultCode from StatusListener.onFinished.
		ConnectionThread.onDriverStatus(forwarder.connection, first, second);
	}
}
