/*
 * Defers a CommandManager.startConnect call to the thread that runs the posted task. It carries a
 * channel index, a DeviceInfo and a StatusListener, all fixed at construction. The call is dropped
 * if mainChannel was cleared before the task runs.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

final class EntryStoreTask implements Runnable {
	final CommandManager owner;
	private final DeviceInfo entry;
	private final StatusListener listener;
	private final int index;

	EntryStoreTask(CommandManager manager, int channelIndex, DeviceInfo info, StatusListener statusListener) {
		super();
		owner = manager;
		index = channelIndex;
		this.entry = info;
		this.listener = statusListener;
	}

	@Override
	public final void run() {
		// Skipped when mainChannel is null. Otherwise index, entry and listener go to
		// CommandManager.startConnect unchanged.
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		this.owner.startConnect(this.index, this.entry,
				this.listener);
	}
}
