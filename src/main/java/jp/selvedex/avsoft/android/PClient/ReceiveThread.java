/*
 * Background reader for one socket. run loops on blocking reads of up to 256 bytes, copies each
 * chunk into a reused ConnectionInfo and hands it to the Rx dispatcher. A zero-length or
 * end-of-stream read reports the link as down through the connect dispatcher. shutdown clears the
 * running flag and shuts input, so a blocked read returns end-of-stream and the loop closes the
 * socket and cancels the heartbeat.
 */
package jp.selvedex.avsoft.android.PClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public final class ReceiveThread extends Thread{

	ConnectionInfo info = null;
	ConnectEventSource connectDispatcher = null;
	RxEventSource rxDispatcher = null;
	TimerManager heartbeat = null;
	Socket socket = null;
	boolean running = true;
	byte[] buffer = null;

	ClientConnection owner;
	public PClientOptions options;
	String remoteName = null;
	HeaderSource headerSource;

	public ReceiveThread(ClientConnection owner, Socket socket,
			ConnectEventSource connect, RxEventSource rx, HeaderSource source) {
		this.info = new ConnectionInfo();
    this.heartbeat = new TimerManager();
		this.owner = owner;
		this.socket = socket;
		this.connectDispatcher = connect;
		this.rxDispatcher = rx;
		this.headerSource = source;
		// InetAddress.toString gives "name/ip" or "/ip", and removing the slash leaves a plain
		// string.
		this.info.host = this.socket.getInetAddress().toString().replace("/", "");
		this.info.port = this.socket.getPort();
		this.info.connected = true;
		this.remoteName = null;
		this.options = null;
	}

	public final void shutdown() {
		try {
			this.running = false;
			this.socket.shutdownInput();
      this.heartbeat.cancelAll();    
		} catch (IOException e) {
		}
	}

	public final void run() {
		new ProtocolState();
		byte[] data = new byte[256];
		int len;
		try {
			InputStream in = this.socket.getInputStream();
			while (true) {
				if (this.running == false)
					return;
				try {
					// A zero read reports a disconnect but keeps looping; a negative read reports
					// it, then ends the loop through the catch below.
					len = in.read(data);
					if (len <= 0) {
						this.info.connected = false;
						if (this.connectDispatcher != null) {
							this.connectDispatcher.fireConnect(this.info);
						}
						if (len < 0) {
							throw new IOException();
						}
					}
					if (this.rxDispatcher != null) {
						ByteArrayOutputStream streamBuffer = new ByteArrayOutputStream();
						// Copies exactly len bytes so listeners get a right-sized array; info is
						// reused, so the next chunk overwrites data.
						streamBuffer.write(data, 0, len);

						this.info.data = null;
						this.info.data = streamBuffer.toByteArray();
						this.rxDispatcher.fireRx(this.info);
					}
				} catch (IOException e) {
					this.heartbeat.cancelAll();
					this.socket.close();
					break;
				}
			}
		} catch (IOException e) {
      this.heartbeat.cancelAll();
      System.err.println(e);
    }
	}

}
