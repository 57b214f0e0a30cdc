/*
 * Gets a slot index with its device entry; ImageSlot passes null when no device is selected.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

interface EntryCallback {
	void onEntry(int index, DeviceInfo info);
}
