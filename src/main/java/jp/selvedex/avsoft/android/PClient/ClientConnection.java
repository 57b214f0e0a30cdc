/*
 * Client side of a TCP link. connect opens a socket with a 500 ms timeout, fires a connect event
 * and starts a ReceiveThread that reads and dispatches incoming bytes. send frames text and writes
 * it, and disconnect stops that reader before closing the socket. send and disconnect act only
 * after connect has stored a connected socket. The constructor puts the name and password into a
 * ConnectionInfo.
 */
package jp.selvedex.avsoft.android.PClient;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class ClientConnection {

	Socket socket = null;
	boolean connected = false;
	ConnectEventSource connectDispatcher;
	RxEventSource rxDispatcher;
	HeaderSource headerSource;
	ConnectionInfo info;
    HeaderSource fallbackHeaderSource;
    public ReceiveThread receiver;

	public ClientConnection(
			ConnectEventSource    connect,
			RxEventSource         rx,
			String                name,
			String                pass) {
		this.connectDispatcher    = connect;
		this.rxDispatcher         = rx;
		this.info                 = new ConnectionInfo();
		this.info.name            = name;
		this.info.password        = pass;
		this.headerSource         = null;
		this.fallbackHeaderSource = null;
	}

	public final void disconnect() {
		if (this.socket != null && this.socket.isConnected()) {
			try {
				// The reader is stopped first so its blocked read ends before the socket closes;
				// clearing socket then makes isConnected return false.
				this.receiver.shutdown();
				this.socket.close();
			  this.socket = null;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Waits on this object's monitor for up to delay ms; a notify ends it early and an interrupt
	 * is swallowed.
	 */
	public final synchronized void pause(long delay) {
		try {
			this.wait(delay);
		} catch (InterruptedException e) {
		}
	}

	public final boolean send(String message) {
		byte[] msg = null;

		try {
			// With the connected flag set the text is framed, or replaced by the supplied header;
			// otherwise its raw UTF-8 bytes are sent.
			if (this.connected) {
      if (this.headerSource == null) {
				int len = message.length();
				byte[] body = message.getBytes("UTF8");
				// The body is capped at 256, so a frame is at most 262 bytes: four header bytes,
				// body, the 0x01 marker and a checksum.
				if (len > 256) {
					len = 256;
				}
				msg = new byte[len + 6];
				int i = 0;
				msg[i++] = (byte) 0x02;
				msg[i++] = (byte) 0x82;
				// Length goes out big-endian in two bytes; 256 becomes 0x01, 0x00.
				msg[i++] = (byte) (len >> 8 & 0xFF);
				msg[i++] = (byte) (len & 0xFF);
				
				for (int j = 0; j < len; j++) {
					msg[i++] = body[j];
				}
				msg[i++] = (byte) 0x01;
				
				// trailing checksum: XOR of all preceding bytes
				for (int j = 0; j < i; j++) {
					// For "AB", 02 82 00 02 41 42 01 XOR to 0x80, stored in the last slot, which
					// starts at zero.
					msg[i] ^= msg[j];
				}
      }
      else {
        msg = this.headerSource.getHeader();
      }
			}
			else {
        msg = message.getBytes("UTF8");
			}
		} catch (UnsupportedEncodingException ue) {
			ue.printStackTrace();
		}

		if (this.socket != null && this.socket.isConnected()) {
			int count = 0;
			// Retries a failed write every 20 ms and returns false after the tenth failure.
			while (true) {
				try {
					this.socket.getOutputStream().write(msg);
					return true;
				} catch (IOException ie) {
					pause(20);
					count++;
				}
				if (count == 10) {
					return false;	
				}
			}
		} else {
			return false;
		}
	}

	public final boolean connect(String host, int port) {
		boolean ok = false;
		InetSocketAddress remoteAddress = new InetSocketAddress(host, port);

		try {
			this.socket = new Socket();
		    this.socket.connect(remoteAddress, 500);
					
      if (this.socket != null) {
        this.info.host = this.socket.getInetAddress().toString();
        this.info.port = this.socket.getPort();
        this.info.connected = true;
        if (this.connectDispatcher != null) {
          this.connectDispatcher.fireConnect(this.info);
        }
        // The reader gets the fallback header source and both dispatchers, so it can report
        // disconnects and received data.
        this.receiver = new ReceiveThread(this, this.socket, this.connectDispatcher, this.rxDispatcher, this.fallbackHeaderSource);
        this.receiver.setName("PClientThread");
        this.receiver.start();
        ok = true;
      }
		}
        catch (SocketTimeoutException e) {
          System.out.println("SocketTimeout");
          ok = false;
        }
		catch (Exception e) {
        }
		return ok;
	}

	/**
	 * Socket.isConnected stays true after the peer closes, so this only shows a connect succeeded
	 * and disconnect has not run.
	 */
	public final boolean isConnected() {
		if(this.socket != null){
			return this.socket.isConnected();
		}
		return false;
	}
}
