package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;

/**
 * Runs one reconnect round for its session: connect if needed, resend commandQueue, report status,
 * then clear retrying.
 */
final class ReconnectThread extends Thread {
	final TcpSession owner;

	private ReconnectThread(TcpSession session) {
		super();
		this.owner = session;
	}

	ReconnectThread(TcpSession session, byte unused) {
		this(session);
	}

	@Override
	public final void run() {
		// Returns at once when Wi-Fi is down or no address has been stored, clearing retrying so
		// the next failed send starts a new round.
		if (!(Common.getInstance().isWifiConnected())
				|| !(owner.address != null)) {
			this.owner.retrying = false;
			return;
		}

		if (!this.owner.client.isConnected()) {
			int attempt = 0;
			// Up to 5 attempts, stopping early once close() has set closing.
			while (attempt < 5 && !this.owner.closing) {
				this.owner.connected = this.owner.client
						.connect(this.owner.address, this.owner.port);
				if (this.owner.connected) {
					break;
				}

				++attempt;
			}
			if (1 == this.owner.category) {
				if (this.owner.connected) {
					this.owner.client.pause(100);
					this.owner.connected = this.owner.client
							.send("");
				}
			}
		} else {
			this.owner.connected = true;
		}

		// When closing, nothing is resent and no status is reported.
		if (!this.owner.closing) {
			if (!this.owner.connected) {
				this.owner.disconnect();
			} else if (this.owner.commandQueue != null) {
				synchronized (this.owner.commandQueue) {
					int index = 0;
					while (index < this.owner.commandQueue.size()) {
						String command = (String) this.owner.commandQueue
								.get(index);
						AppLog.debug("Connect", "<<<Re-Snd(Category:" + this.owner.category + ")>>>" + command);
						if (!this.owner.client.send(command)) {
							AppLog.error("Connect",
									"Retry send command Error(Category:" + this.owner.category + ")");
						}
						++index;
					}

					// The queue is cleared even when some sends failed; those commands are only
					// logged. The lock keeps a command that another thread queues meanwhile from
					// being cleared unsent.
					this.owner.commandQueue.clear();
				}
			}

			this.owner.notifyStatus(this.owner.connected);
		}

		this.owner.retrying = false;
	}
}
