package jp.selvedex.avsoft.android.icontrolav.communication;

final class RemoveTask implements Runnable {
	final CommandManager owner;
	private final int index;

	RemoveTask(CommandManager manager, int channelIndex) {
		super();
		owner = manager;
		index = channelIndex;
	}

	@Override
	public final void run() {
		// Skipped when channels is null. Otherwise it calls access$300 with the index.
		if (!(this.owner.channels != null)) {
			return;
		}

		CommandManager.access$300(this.owner, this.index);
	}
}
