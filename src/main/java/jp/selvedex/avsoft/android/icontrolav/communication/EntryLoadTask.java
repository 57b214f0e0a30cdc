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
		// Does nothing when channels is null. Otherwise it passes the channel at index to
		// access$700.
		if (!(this.owner.channels != null)) {
			return;
		}

		ChannelState channel = this.owner.getChannel(this.index);
		CommandManager.access$700(this.owner, channel);
	}
}
