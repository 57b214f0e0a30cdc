package stubs;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the UPnP side of a network device (receiver or player): its device description
 * over HTTP (read by download/DeviceDescriptionLoader and the stand-in ControlPoint) and the
 * answer to an SSDP M-SEARCH on UDP port 1900 of the device's own address.
 */
final class DeviceHost {

	static final int SSDP_PORT = 1900;

	private final String host;
	private final int httpPort;
	private final String path;
	private final String udn;
	private final byte[] description;
	private HttpServer http = null;
	private DatagramSocket ssdp = null;

	/**
	 * udn: 41 characters, "uuid:" + 8-4-4-4-12 hex, characters 21-22 the category id ("BB" AVR,
	 * "BC" BDP) and the last 12 the MAC address.
	 */
	DeviceHost(String host, int httpPort, String path, String friendlyName, String modelName, String udn, int tcpPort) {
		this.host = host;
		this.httpPort = httpPort;
		this.path = path;
		this.udn = udn;
		// The five fields the app reads come one after another, so its parser has them all before
		// any end tag of an enclosing element.
		this.description = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<root xmlns=\"urn:schemas-upnp-org:device-1-0\" xmlns:av=\"urn:schemas-example-com:av\">\n"
				+ "<specVersion><major>1</major><minor>0</minor></specVersion>\n"
				+ "<device>\n"
				+ "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>\n"
				+ "<friendlyName>" + friendlyName + "</friendlyName>\n"
				+ "<modelName>" + modelName + "</modelName>\n"
				+ "<UDN>" + udn + "</UDN>\n"
				+ "<av:X_ipRemoteReady>1</av:X_ipRemoteReady>\n"
				+ "<av:X_ipRemoteTcpPort>" + tcpPort + "</av:X_ipRemoteTcpPort>\n"
				+ "</device>\n"
				+ "</root>\n").getBytes(StandardCharsets.UTF_8);
	}

	void start() throws IOException {
		this.http = HttpServer.create(new InetSocketAddress(this.host, this.httpPort), 0);
		this.http.createContext(this.path, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				reply(exchange, description);
			}
		});
		this.http.start();

		this.ssdp = new DatagramSocket(null);
		this.ssdp.setReuseAddress(true);
		this.ssdp.bind(new InetSocketAddress(this.host, SSDP_PORT));
		final DatagramSocket socket = this.ssdp;
		final byte[] answer = ("HTTP/1.1 200 OK\r\n"
				+ "CACHE-CONTROL: max-age=1800\r\n"
				+ "EXT:\r\n"
				+ "LOCATION: http://" + this.host + ":" + this.httpPort + this.path + "\r\n"
				+ "ST: upnp:rootdevice\r\n"
				+ "USN: " + this.udn + "::upnp:rootdevice\r\n"
				+ "\r\n").getBytes(StandardCharsets.UTF_8);
		Thread thread = new Thread("stub ssdp " + this.host) {
			@Override
			public void run() {
				byte[] buffer = new byte[2048];
				try {
					while (true) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						socket.receive(packet);
						String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
						if (text.startsWith("M-SEARCH")) {
							socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
						}
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	void stop() {
		if (this.http != null) {
			this.http.stop(0);
		}
		if (this.ssdp != null) {
			this.ssdp.close();
		}
	}

	/**
	 * 200 with the body as UTF-8 XML; the app's download code takes the charset from the
	 * Content-Type and checks the length against Content-Length.
	 */
	static void reply(HttpExchange exchange, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=\"utf-8\"");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
