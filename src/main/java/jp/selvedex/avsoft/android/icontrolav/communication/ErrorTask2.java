package jp.selvedex.avsoft.android.icontrolav.communication;

final class ErrorTask2 implements Runnable {
	final CommandManager owner;
	private final ChannelState slot;
	private final String text;

	ErrorTask2(CommandManager manager, ChannelState channel, String data) {
		super();
		owner = manager;
		slot = channel;
		text = data;
	}

	@Override
	public final void run() {
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		// Sends text down the same onReceive path as received frames, tagged with the channel's
		// category.
		this.owner.onReceive(this.slot.category, this.text);
	}
}
