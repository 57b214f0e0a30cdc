/*
 * Wraps one ClientConnection as a line-based TCP session. Outgoing commands get commandSuffix
 * appended and are sent at once; when the link is down, they are queued for a ReconnectThread that
 * reconnects and resends them. Incoming bytes are buffered, split on delimiter into UTF-8 frames
 * and handed to the SessionListener with the session's category. The caller, the receive callbacks
 * and the reconnect thread share the connected, closing and retrying flags and commandQueue.
 * Callers set category, commandSuffix and delimiter, then call connect; close stops any retry and
 * disconnects, and release ends the session.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;

import jp.selvedex.avsoft.android.PClient.ClientConnection;
import jp.selvedex.avsoft.android.PClient.ConnectEventSource;
import jp.selvedex.avsoft.android.PClient.ConnectListener;
import jp.selvedex.avsoft.android.PClient.PClientRxEvent;
import jp.selvedex.avsoft.android.PClient.RxEventSource;
import jp.selvedex.avsoft.android.PClient.RxListener;
import jp.selvedex.avsoft.android.PClient.TimerManager;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;

public final class TcpSession implements ConnectListener, RxListener {
	/**
	 * Lines waiting to be resent by the reconnect thread; while a round runs, access is guarded by
	 * the list's own monitor.
	 */
	final ArrayList commandQueue;
	private final ArrayList pendingCommands;
	/**
	 * Received bytes not yet ended by a delimiter; they carry over between onReceive calls.
	 */
	private final ByteArrayOutputStream receiveBuffer;
	private SessionListener listener;
	private final ConnectEventSource connectEvents;
	private final RxEventSource rxEvents;
	final ClientConnection client;
	private final TimerManager heartbeat;
	private ReconnectThread reconnectThread;
	public int category;
	public int sessionState;
	public byte[] commandSuffix;
	public byte[] delimiter;
	protected boolean connected;
	/**
	 * Set by close so a reconnect loop stops between attempts and skips its resend; disconnect
	 * clears it again.
	 */
	protected boolean closing;
	/**
	 * True while a ReconnectThread round runs; queueCommand and onConnect set it, and the thread
	 * clears it at the end.
	 */
	protected boolean retrying;
	protected String address;
	protected int port;
	private boolean parsing;

	public TcpSession() {
		pendingCommands = new ArrayList();
		commandQueue = new ArrayList();
		receiveBuffer = new ByteArrayOutputStream();
		reconnectThread = null;
		listener = null;
		connectEvents = new ConnectEventSource();
		rxEvents = new RxEventSource();
		heartbeat = new TimerManager();
		parsing = false;
		connectEvents.setListener(this);
		rxEvents.addListener(this);
		String macAddress = Common.getInstance().getWifiManager()
				.getConnectionInfo().getMacAddress();
		this.client = new ClientConnection(this.connectEvents, this.rxEvents, macAddress,
				"AndroidClient");
		this.category = -1;
		this.sessionState = -1;
		this.commandSuffix = null;
		this.delimiter = null;
		this.connected = false;
		this.closing = false;
		this.retrying = false;
		this.address = null;
		this.port = 0;
		this.listener = null;
		// No address is stored yet, so this first thread only clears retrying and exits.
		this.reconnectThread = new ReconnectThread(this, (byte) 0);
		this.reconnectThread.start();
	}

	// Appends the data to the receive buffer and moves each delimiter-terminated
	// frame into frames; an unterminated tail stays in the buffer.
	private void splitFrames(byte[] data, ArrayList frames) {
		this.receiveBuffer.write(data, 0, data.length);
		byte[] buffered = this.receiveBuffer.toByteArray();
		int length = buffered.length;
		// Malformed or unmappable bytes are dropped rather than failing the decode, so a frame
		// with bad bytes still decodes to the readable rest.
		CharsetDecoder decoder = Charset
				.forName("UTF8")
				.newDecoder();
		decoder.onUnmappableCharacter(CodingErrorAction.IGNORE);
		decoder.onMalformedInput(CodingErrorAction.IGNORE);
		int delimiterLength;
		if (this.delimiter != null) {
			delimiterLength = this.delimiter.length;
		} else {
			delimiterLength = 0;
		}
		int start = 0;
		int position = 0;
		while (position < length) {
			int next = position;
			if (this.delimiter != null) {
				// When the delimiter cannot fit in the bytes that are left, the scan ends and
				// those bytes stay as the tail.
				if (position + delimiterLength > length) {
					break;
				}
				boolean matched = true;
				int offset = 0;
				while (offset < delimiterLength) {
					if (buffered[position + offset] != this.delimiter[offset]) {
						matched = false;
						break;
					}
					++offset;
				}

				if (matched) {
					String frame = null;
					try {
						CharBuffer chars = decoder
								.decode(ByteBuffer.wrap(buffered, start, position - start));
						if (chars != null) {
							frame = chars.toString();
						}
					} catch (Exception ex) {
						AppLog.debug("Connect", "UTF8 Decode Error");
					}
					if (frame != null) {
						// Back-to-back delimiters decode zero bytes, which gives an empty-string
						// frame.
						frames.add(frame);
						AppLog.debug("Connect", "<<<TcpRcv(Category:" + this.category + ")>>>" + frame);
					} else {
						AppLog.error("Connect", "<<<TcpRcv(Category:" + this.category + ")>>>[Unknown]");
					}
					// next lands on the last delimiter byte, so position = next + 1 resumes just
					// after it, and start marks the next frame. Example: "ABC\r\nDE" with CR LF
					// matches at 3, gives frame "ABC" and start 5, and keeps "DE".
					next = position + delimiterLength - 1;
					start = position + delimiterLength;
				}
			} else if (length - start > 0) {
				String frame = null;
				try {
					CharBuffer chars = decoder.decode(ByteBuffer
							.wrap(buffered, start, length - start));
					if (chars != null) {
						frame = chars.toString();
					}
				} catch (Exception ex) {
					AppLog.debug("Connect", "UTF8 Decode Error");
				}
				if (frame != null) {
					frames.add(frame);
					AppLog.debug("Connect", "<<<TcpRcv(Category:" + this.category + ")>>>" + frame);
				} else {
					AppLog.error("Connect", "<<<TcpRcv(Category:" + this.category + ")>>>[Unknown]");
				}
				next = length;
				start = length;
			}
			position = next + 1;
		}

		byte[] remainder = null;
		if (start < length) {
			// Nothing was consumed: keep the buffer as it is.
			if (start == 0) {
				return;
			}
			remainder = new byte[length - start];
			int offset = 0;
			while (offset < remainder.length) {
				remainder[offset] = buffered[start + offset];
				++offset;
			}

		}
		// Only the remainder is written back, so consumed bytes are not decoded again on the next
		// call.
		this.receiveBuffer.reset();
		if (remainder != null) {
			this.receiveBuffer.write(remainder, 0, remainder.length);
		}

	}

	// Returns 0 when sent, 1 when queued for the reconnect thread, -1 when offline.
	private int queueCommand(String command) {
		int result = -1;
		if (!(client != null)
				|| !Common.getInstance().isWifiConnected()) {
			result = -1;
		} else {
			int sendResult = -1;
			String line = new String(command);
			// The suffix bytes are read as US-ASCII and appended; commandSuffix {13} turns "ABC"
			// into "ABC\r".
			if (commandSuffix != null) {
				String suffix = null;
				try {
					suffix = new String(this.commandSuffix, "US-ASCII");
				} catch (Exception ex) {
				}
				if (suffix != null) {
					line = new StringBuilder(String.valueOf(line)).append(suffix).toString();
				}
			}
			// A send is tried only on a link believed connected; a failed send falls through to
			// the retry path.
			if (this.connected) {
				boolean sent = this.client.send(line);
				if (sent) {
					sendResult = 0;
				}
			}
			if (-1 != sendResult) {
				result = 0;
			} else if (!this.retrying) {
				if (this.connected) {
					disconnect();
				}
				result = 1;
				this.retrying = true;
				this.commandQueue.clear();
				this.commandQueue.add(line);
				this.reconnectThread = new ReconnectThread(this, (byte) 0);
				this.reconnectThread.start();
			} else {
				result = 1;
				synchronized (this.commandQueue) {
					this.commandQueue.add(line);
				}
			}
		}

		return result;
	}

	/**
	 * Connects synchronously: drops any current link, then tries up to five times. For category 1
	 * it pauses(100) and sends an empty line, and a failed send counts as not connected. A failure
	 * leaves the session disconnected.
	 */
	private boolean connectWithRetry() {
		boolean result = false;
		if (!(client != null)
				|| !Common.getInstance().isWifiConnected()) {
			result = false;
		} else {
			if (this.connected) {
				disconnect();
			}
			int attempt = 0;
			while (attempt < 5) {
				this.connected = this.client
						.connect(this.address, this.port);
				if (this.connected) {
					break;
				}

				++attempt;
			}
			if (1 == this.category) {
				if (this.connected) {
					this.client.pause(100);
					this.connected = this.client.send("");
				}
			}
			if (!this.connected) {
				disconnect();
			}
			result = this.connected;
		}
		return result;
	}

	final boolean disconnect() {
		// Cleared first, so the reader's end-of-stream notice of this disconnect is not taken for
		// a lost link.
		this.connected = false;
		// Queued resends and any partial frame are dropped, so nothing from the old link reaches
		// the next one.
		this.commandQueue.clear();
		this.receiveBuffer.reset();
		if ((client != null)
				&& this.client.isConnected()) {
			this.client.disconnect();
		}
		AppLog.debug("Connect", "Disconnect (Category:" + this.category + ")");
		// closing lasts only until this point, so a later connect or send starts with it cleared.
		this.closing = false;
		this.connected = false;
		return true;
	}

	public final int send(String command) {
		return this.queueCommand(command);
	}

	@Override
	public final void onConnect() {
		// The reader lost the stream of a live link: the same reconnect round as a failed send,
		// which reports the status. Only the current reader counts: the connect event and the
		// end of stream of a reader that an earlier disconnect stopped come from other threads.
		if (this.connected && !this.retrying && Thread.currentThread() == this.client.receiver) {
			this.disconnect();
			this.retrying = true;
			this.reconnectThread = new ReconnectThread(this, (byte) 0);
			this.reconnectThread.start();
		}
		return;
	}

	@Override
	public final void onReceive(PClientRxEvent event) {
		byte[] data = event.info.data;
		// Every frame goes to the listener with this session's category; with no listener, frames
		// are decoded and dropped.
		ArrayList frames = new ArrayList();
		if (!this.parsing || heartbeat.getCount() < 4) {
			splitFrames(data, frames);
			ArrayList snapshot = new ArrayList(frames);
			int index = 0;

			while (index < snapshot.size()) {
				String frame = (String) snapshot.get(index);
				if (listener != null) {
					this.listener.onData(this.category, frame);
				}
				++index;
			}
		} else {
			// In this branch heartbeat work is cancelled and the old tail is discarded, so
			// framing starts fresh from this data.
			this.heartbeat.cancelAll();
			this.parsing = false;
			this.receiveBuffer.reset();
			this.splitFrames(data, frames);
			ArrayList snapshot = new ArrayList(frames);
			int index = 0;

			while (index < snapshot.size()) {
				String frame = (String) snapshot.get(index);
				if (listener != null) {
					this.listener.onData(this.category, frame);
				}
				++index;
			}

		}
	}

	public final void setListener(SessionListener sessionListener) {
		this.listener = sessionListener;
	}

	/**
	 * ReconnectThread calls this after each round that closing did not stop.
	 */
	protected final void notifyStatus(boolean isConnected) {
		if (this.listener == null) {
			return;
		}

		this.listener.onStatus(this.category, isConnected);
	}

	/**
	 * Stores host and port for the reconnect thread before connecting, so later resends reach the
	 * same address. A null host returns false and leaves the old address in place.
	 */
	public final boolean connect(String host, int portNumber) {
		boolean result = false;
		if (!(null == host)) {
			this.address = null;
			this.address = new String(host);
			this.port = portNumber;
			result = this.connectWithRetry();
		}
		return result;
	}

	/**
	 * closing is set first so a running ReconnectThread stops between attempts; join waits at most
	 * 1500 ms for it before disconnecting.
	 */
	public final boolean close() {
		this.closing = true;
		if (this.retrying) {
			try {
				this.reconnectThread.join(1500);
			} catch (Exception ex) {
			}
		}
		return this.disconnect();
	}

	/**
	 * Ends the session: disconnects, cancels timers, drops the listener so no further events are
	 * delivered, and empties both queues and the receive buffer.
	 */
	public final void release() {
		this.disconnect();
		this.heartbeat.cancelAll();
		jp.selvedex.avsoft.android.PClient.ConnectEventSource events = this.connectEvents;
		this.rxEvents.compact();
		this.reconnectThread = null;
		this.listener = null;
		this.pendingCommands.clear();
		this.commandQueue.clear();
		this.receiveBuffer.reset();
	}
}
