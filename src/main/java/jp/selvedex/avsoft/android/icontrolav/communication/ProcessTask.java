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
		// Skipped when mainChannel is null. Otherwise it calls closeSession with the index.
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		this.owner.closeSession(this.index);
	}
}
