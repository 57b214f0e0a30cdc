package jp.selvedex.avsoft.android.icontrolav.communication;

final class ProcessTask implements Runnable {
	final CommandManager owner;
	private final int index;

	ProcessTask(CommandManager manager, int channelIndex) {
		super();
		owner = manager;
		index = channelIndex;
	}

	@Override
	public final void run() {
		// Skipped when channels is null. Otherwise it calls access$900 with the index.
		if (!(this.owner.channels != null)) {
			return;
		}

		CommandManager.access$900(this.owner, this.index);
	}
}
