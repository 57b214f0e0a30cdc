package jp.selvedex.avsoft.android.icontrolav.communication;

final class EntryLoadTask implements Runnable {
	final CommandManager owner;
	private final int index;

	EntryLoadTask(CommandManager manager, int channelIndex) {
		super();
		owner = manager;
		index = channelIndex;
	}

	@Override
	public final void run() {
		// Does nothing when mainChannel is null. Otherwise it passes the channel at index to
		// notifyConnected.
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		ChannelState channel = this.owner.getChannel(this.index);
		this.owner.notifyConnected(channel);
	}
}
