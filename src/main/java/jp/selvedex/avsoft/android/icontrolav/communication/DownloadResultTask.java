/*
 * Runs on the handler thread: destroys and clears the slot's finished downloader, then gives the
 * slot index and DeviceInfo to the EntryCallback. Clearing download first lets a later
 * startDownload begin again without restart.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

final class DownloadResultTask implements Runnable {
	final DownloadCallback owner;
	private final EntryCallback callback;
	private final DeviceInfo entry;

	DownloadResultTask(DownloadCallback downloadCallback, EntryCallback entryCallback, DeviceInfo info) {
		super();
		owner = downloadCallback;
		callback = entryCallback;
		entry = info;
	}

	@Override
	public final void run() {
		if (owner.owner.download != null) {
			owner.owner.download.destroy();
			owner.owner.download = null;
		}
		callback.onEntry(owner.owner.index, entry);
	}
}
