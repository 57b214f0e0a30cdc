/*
 * Replaces the stored record for one device in a DeviceMemory with a copy of newEntry. It then
 * refreshes the manual and selected device references that point at that same device. Last, it
 * posts a CallbackTask through the handler, so the ReadyCallback runs on the handler's thread. The
 * devices list, manualDevice and selectedDevice are shared DeviceMemory state, changed in place on
 * whatever thread runs this task.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import android.os.Handler;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

final class ApplyEntryTask implements Runnable {
	final ImageSlot owner;
	private final DeviceInfo newEntry;
	private final Handler handler;
	private final DeviceMemory settings;
	private final ReadyCallback listener;

	ApplyEntryTask(ImageSlot slot, DeviceMemory memory, DeviceInfo info, ReadyCallback callback, Handler resultHandler) {
		super();
		owner = slot;
		settings = memory;
		newEntry = info;
		listener = callback;
		handler = resultHandler;
	}

	@Override
	public final void run() {
		int foundIndex = -1;
		int index = (this.settings.devices.size()) - 1;
		// Walks backwards so each removal does not shift indices still to be visited. Every entry
		// whose MAC matches, ignoring case, is removed, and foundIndex ends at the lowest such
		// index. Example: matches at 1 and 4 in a list of 6 remove 4, then 1, leaving foundIndex
		// at 1.
		while (index >= 0) {
			if (((DeviceInfo) this.settings.devices.get(index)).macAddress
					.equalsIgnoreCase(this.newEntry.macAddress)) {
				this.settings.devices.remove(index);
				foundIndex = index;
			}
			--index;
		}
		// The copy goes back where the first duplicate stood, so a known device keeps its place in
		// the list; a new MAC is appended.
		if (foundIndex >= 0) {
			this.settings.devices.add(foundIndex, this.newEntry.copy());
		} else {
			this.settings.devices.add(this.newEntry.copy());
		}
		if (this.settings.manualDevice != null) {
			// The manual device is matched by IP address rather than MAC.
			if (this.settings.manualDevice.ipAddress
					.compareTo(this.newEntry.ipAddress) == 0) {
				settings.manualDevice = null;
				settings.manualDevice = newEntry.copy();
			}
		}
		if (this.settings.selectedDevice != null) {
			boolean matched = false;
			// Manual setups match by IP address, all others by MAC address.
			switch (this.settings.connectType) {
			case IP_ADDRESS_MANUAL: {
				if (this.settings.selectedDevice.ipAddress.compareTo(this.newEntry.ipAddress) != 0) {
					break;
				}
				matched = true;
				break;
			}
			default: {
				if (this.settings.selectedDevice.macAddress
						.equalsIgnoreCase(this.newEntry.macAddress)) {
					matched = true;
				}
				break;
			}
			}
			if (matched) {
				this.settings.selectedDevice = null;
				this.settings.selectedDevice = this.newEntry.copy();
			}
		}
		// The callback is posted, not called, so it runs after this task returns.
		if (!((listener == null))) {
			this.handler.post(new CallbackTask(this, this.listener));
		}
	}
}
