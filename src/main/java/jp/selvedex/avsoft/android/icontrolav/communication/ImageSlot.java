/*
 * Keeps at most one DescriptionDownloader per slot index. startDownload looks up the slot's
 * DeviceMemory and asks the selected device's IP address for its descriptions. The result travels
 * through DownloadCallback and DownloadResultTask to an EntryCallback. The download field is the
 * shared state: DownloadResultTask clears it when a result arrives, and cancelDownload destroys
 * it.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import android.os.Handler;
import jp.selvedex.avsoft.android.icontrolav.download.DescriptionDownloader;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

final class ImageSlot {
	final Communication owner;
	public int index;
	DescriptionDownloader download;

	public ImageSlot(Communication communication, int slotIndex) {
		this.owner = communication;
		this.index = slotIndex;
		this.download = null;
	}

	static void access$300(ImageSlot slot) {
		slot.download = null;
	}

	public final void cancelDownload() {
		if (this.download != null) {
			this.download.destroy();
		}
		this.download = null;
	}

	public final void startDownload(boolean restart, EntryCallback callback) {
		DeviceMemory memory = this.owner.memoryStore.getCategory(this.index);
		if (!(callback != null)) {
			return;
		}

		if (!((memory == null) || (memory.selectedDevice == null))) {
			// new Handler() binds to the calling thread's Looper, so startDownload must run on a
			// thread that has one; results come back there.
			Handler handler = new Handler();
			if (this.download != null) {
				// A running download is kept, and this call does nothing, unless restart is set.
				if (!restart) {
					return;
				}

				this.download.destroy();
				this.download = null;
			}

			DownloadCallback downloadCallback = new DownloadCallback(this, handler, callback);
			this.download = new DescriptionDownloader();
			this.download.requestId = this.index;
			this.download.request(memory.selectedDevice.ipAddress,
					memory.descriptions, downloadCallback);
		} else {
			// With no memory or no selected device, the callback is answered at once with null, on
			// the calling thread.
			callback.onEntry(this.index, null);
		}
	}
}
