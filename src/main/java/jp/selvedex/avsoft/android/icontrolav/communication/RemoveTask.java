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
		// Skipped when mainChannel is null. Otherwise it calls endConnect with the index.
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		this.owner.endConnect(this.index);
	}
}
