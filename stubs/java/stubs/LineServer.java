package stubs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in plumbing shared by the receiver and the player (the outside devices): their UPnP
 * side (DeviceHost, description at /description.xml) and a TCP server that reads the app's
 * commands (UTF-8 text ended by CR, see communication/ChannelState) one line at a time and
 * writes each reply line ended by CR LF. Every non-empty line that arrives is
 * kept in received, in order, for tests to read.
 */
public abstract class LineServer {

	/** lines received from the app, oldest first. */
	public final List<String> received = new CopyOnWriteArrayList<String>();

	/**
	 * The lines received from the index from on, as they stand now: a copy, since a sub-list
	 * view of received fails once the app sends another line.
	 */
	public List<String> receivedSince(int from) {
		List<String> now = new ArrayList<String>(received);
		return now.subList(from, now.size());
	}

	final String host;
	final int port;
	private ServerSocket server = null;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	/** the device's UPnP side, started and stopped with the line server. */
	private final DeviceHost upnp;

	protected LineServer(String host, int port, int httpPort, String friendlyName, String modelName, String udn) {
		this.host = host;
		this.port = port;
		this.upnp = new DeviceHost(host, httpPort, "/description.xml", friendlyName, modelName, udn, port);
	}

	/**
	 * Answers one command line. Null means no reply.
	 */
	protected abstract String handle(String line);

	public void start() throws IOException {
		this.server = new ServerSocket();
		this.server.setReuseAddress(true);
		this.server.bind(new InetSocketAddress(this.host, this.port));
		final ServerSocket listening = this.server;
		Thread thread = new Thread("stub " + this.host + ":" + this.port) {
			@Override
			public void run() {
				try {
					while (true) {
						final Socket client = listening.accept();
						// a connection the closing server still took is dropped, not served
						synchronized (clients) {
							if (listening.isClosed()) {
								client.close();
								break;
							}
							clients.add(client);
						}
						Thread reader = new Thread(getName() + " client") {
							@Override
							public void run() {
								serve(client);
							}
						};
						reader.setDaemon(true);
						reader.start();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		this.upnp.start();
	}

	public void stop() {
		try {
			if (this.server != null) {
				this.server.close();
			}
		} catch (IOException e) {
		}
		synchronized (this.clients) {
			for (Socket client : this.clients) {
				try {
					client.close();
				} catch (IOException e) {
				}
			}
			this.clients.clear();
		}
		this.upnp.stop();
	}

	/**
	 * Sends a line to every connected app, as a device does when its state changes on its own.
	 */
	public void send(String line) {
		for (Socket client : this.clients) {
			write(client, line);
		}
	}

	private void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			int c;
			while ((c = in.read()) >= 0) {
				if (c != '\r' && c != '\n') {
					line.write(c);
				} else if (line.size() > 0) {
					String text = new String(line.toByteArray(), StandardCharsets.UTF_8);
					line.reset();
					// kept once handled, so a test that sees the line also sees the state it set
					String reply = handle(text);
					this.received.add(text);
					if (reply != null) {
						write(client, reply);
					}
				}
			}
		} catch (IOException e) {
		}
		this.clients.remove(client);
		try {
			client.close();
		} catch (IOException e) {
		}
	}

	private static void write(Socket client, String line) {
		try {
			OutputStream out = client.getOutputStream();
			synchronized (client) {
				out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
				out.flush();
			}
		} catch (IOException e) {
		}
	}
}
