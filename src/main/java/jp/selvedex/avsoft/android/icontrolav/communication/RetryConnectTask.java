package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

/** Retries a connection attempt. */
final class RetryConnectTask implements Runnable {

	/** The connect fail handler. */
	final ConnectFailHandler failHandler;
	/** The device memory to use for the connection attempt. */
	private final DeviceMemory deviceMemory;


	/**
	 * Creates a new task targeting the specified connection thread.
	 * @param handler The connection failure handler that will perform the retry attempt.
	 * @param memory The device memory that was attached to the connection failure.
	 */
	RetryConnectTask(ConnectFailHandler handler, DeviceMemory memory) {
		failHandler = handler;
		deviceMemory = memory;
	}

	// @see java.lang.Runnable#run()
	public final void run() {
		// Reconnects to the device stored in deviceMemory when this task was created and reuses
		// the thread's connectListener for the outcome.
		failHandler.connection.communication.connector.connect(
			deviceMemory.categoryNumber,
			deviceMemory.selectedDevice,
			failHandler.connection.connectListener
		);
	}
}
