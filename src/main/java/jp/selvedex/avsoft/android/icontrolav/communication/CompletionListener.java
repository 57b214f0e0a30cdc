/*
 * Turns a timer timeout into a CompletionTask on CommandManager's worker handler, carrying the
 * channel index. The timeout is dropped while workerHandler is null.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.common.TimeoutListener;

final class CompletionListener implements TimeoutListener {
	final CommandManager owner;
	private final int slotId;

	CompletionListener(CommandManager manager, int channelIndex) {
		super();
		owner = manager;
		slotId = channelIndex;
	}

	@Override
	public final void onTimeout() {
		if (this.owner.workerHandler != null) {
			this.owner.workerHandler.post(new CompletionTask(this, this.slotId));
		}
	}
}
