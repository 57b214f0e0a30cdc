package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

/** Handles a response. */
final class ResponseHandler implements EntryCallback {

	/** The thread making this request. */
	final ConnectionThread connection;
	/** The associated device memory. */
	private final DeviceMemory deviceMemory;


	ResponseHandler(ConnectionThread conn, DeviceMemory dm) {
		connection = conn;
		deviceMemory = dm;
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.EntryCallback#onEntry(int, jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo)
	public final void onEntry(int result, DeviceInfo response) {
		// receivedFlag is cleared before onDescriptionReceived runs, so anything reached from it
		// already sees it as false.
		deviceMemory.receivedFlag = false;
		ConnectionThread.onDescriptionReceived(connection, result, response);
	}
}
