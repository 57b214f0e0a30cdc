package jp.selvedex.avsoft.android.icontrolav.communication;

final class CompletionTask implements Runnable {
	final CompletionListener owner;
	private final int index;

	CompletionTask(CompletionListener listener, int channelIndex) {
		super();
		owner = listener;
		index = channelIndex;
	}

	@Override
	public final void run() {
		if (!(this.owner.owner.channels != null)) {
			return;
		}

		// Skipped when channels is null. Otherwise it calls access$1300 with the slot index.
		CommandManager.access$1300(this.owner.owner, index);
	}
}
