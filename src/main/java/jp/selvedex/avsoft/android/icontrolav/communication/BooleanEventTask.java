package jp.selvedex.avsoft.android.icontrolav.communication;

/**
 * Carries one status event to CommandManager.notifySendResult on the main thread.
 */
final class BooleanEventTask implements Runnable {
	final HandlerListener owner;
	private final boolean enabled;
	private final int index;

	BooleanEventTask(HandlerListener listener, int category, boolean value) {
		super();
		owner = listener;
		index = category;
		this.enabled = value;
	}

	@Override
	public final void run() {
		this.owner.owner.notifySendResult(index, this.enabled);
	}
}
