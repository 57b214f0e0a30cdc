package jp.selvedex.avsoft.android.icontrolav.communication;

/**
 * Carries one received frame to CommandManager.onReceive on the main thread.
 */
final class StringEventTask implements Runnable {
	final HandlerListener owner;
	private final int index;
	private final String text;

	StringEventTask(HandlerListener listener, int category, String data) {
		super();
		owner = listener;
		index = category;
		this.text = data;
	}

	@Override
	public final void run() {
		this.owner.owner.onReceive(index, this.text);
	}
}
