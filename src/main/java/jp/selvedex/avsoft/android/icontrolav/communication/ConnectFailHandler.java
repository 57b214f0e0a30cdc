package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

/** Invoked once a connection attempt has failed. */
final class ConnectFailHandler implements ReadyCallback {

	/** The parent thread. */
	final ConnectionThread connection;
	/** True to act on the callback; otherwise it is ignored. */
	private final boolean retryOnFail;
	/** The device memory. */
	private final DeviceMemory deviceMemory;


	/**
	 * Creates a new connection failure handler.
	 * @param conn The parent connection thread.
	 * @param retry True to act on the callback.
	 * @param memory The attempted device memory to be connected to when this object was created.
	 */
	ConnectFailHandler(ConnectionThread conn, boolean retry, DeviceMemory memory) {
		connection = conn;
		retryOnFail = retry;
		deviceMemory = memory;
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.ReadyCallback#onReady()
	public final void onReady() {
		// When retryOnFail is false, the failure is ignored completely.
		if (retryOnFail) {
			switch(deviceMemory.connectType) {
				// 手動設定の場合、再度接続を試みる
				case IP_ADDRESS_MANUAL:
					// 接続再開
					AppLog.info("Communication", "Restart Connect Sequence");
					// Only manual IP devices are retried, 1500 ms later on the communication
					// handler, and the caller gets no callback for the retry. Every other connect
					// type reports result 6 to handleConnectResult at once.
					connection.communication.handler.postDelayed(
						new RetryConnectTask(this, deviceMemory),
						1500L
					);
					// コネクションリトライについてはコールバックを実行しない
					break;

				default:
					AppLog.info("Communication", "Different Device Error");
					// 接続エラーなので、エラーを返却
					ConnectionThread.handleConnectResult(connection, deviceMemory.categoryNumber, 6);
					break;
			}
		}
	}
}
