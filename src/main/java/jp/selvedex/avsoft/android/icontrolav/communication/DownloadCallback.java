/*
 * Receives the result of an ImageSlot's description download and posts it as a DownloadResultTask
 * to the handler that startDownload created. The EntryCallback then runs on that handler's thread,
 * not on the thread that reported the result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import android.os.Handler;
import jp.selvedex.avsoft.android.icontrolav.download.DownloadResultListener;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

final class DownloadCallback implements DownloadResultListener {
	final ImageSlot owner;
	private final Handler handler;
	private final EntryCallback callback;

	DownloadCallback(ImageSlot slot, Handler resultHandler, EntryCallback entryCallback) {
		super();
		owner = slot;
		handler = resultHandler;
		callback = entryCallback;
	}

	@Override
	public final void onResult(DeviceInfo info) {
		this.handler.post(new DownloadResultTask(this, this.callback, info));
	}
}
