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
		if (!(this.owner.owner.mainChannel != null)) {
			return;
		}

		// Skipped when mainChannel is null. Otherwise it calls onTimeout with the slot index.
		this.owner.owner.onTimeout(index);
	}
}
