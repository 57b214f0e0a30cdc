package jp.selvedex.avsoft.android.controlpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the UPnP discovery library's control point, which is not available. start() opens
 * a UDP socket; searchDevices() sends an SSDP M-SEARCH to each address of the system property
 * "controlpoint.search" (host:port, comma separated; by default the stand-in receiver and player
 * on this machine, "127.0.0.1:1900,127.0.0.2:1900"; "239.255.255.250:1900" searches a network);
 * the description at each answer's LOCATION is fetched and read into a DiscoveredDevice.
 * getDeviceList() gives the devices found so far; stop() closes the socket.
 */
public class ControlPoint {

	public static final String SEARCH_PROPERTY = "controlpoint.search";
	static final String DEFAULT_SEARCH = "127.0.0.1:1900,127.0.0.2:1900";

	private static final Pattern LOCATION = Pattern.compile("(?im)^LOCATION:\\s*(\\S+)");

	private DatagramSocket socket = null;
	/** LOCATION -> device. */
	private final Map<String, DiscoveredDevice> devices = new ConcurrentHashMap<String, DiscoveredDevice>();

	public boolean start() {
		try {
			this.socket = new DatagramSocket();
		} catch (IOException e) {
			return false;
		}
		final DatagramSocket listening = this.socket;
		Thread thread = new Thread("ControlPoint") {
			@Override
			public void run() {
				byte[] buffer = new byte[2048];
				try {
					while (true) {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						listening.receive(packet);
						Matcher m = LOCATION.matcher(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
						if (m.find() && !devices.containsKey(m.group(1))) {
							DiscoveredDevice device = describe(m.group(1));
							if (device != null) {
								devices.put(m.group(1), device);
							}
						}
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return true;
	}

	public void searchDevices() {
		byte[] search = ("M-SEARCH * HTTP/1.1\r\n"
				+ "HOST: 239.255.255.250:1900\r\n"
				+ "MAN: \"ssdp:discover\"\r\n"
				+ "MX: 2\r\n"
				+ "ST: upnp:rootdevice\r\n"
				+ "\r\n").getBytes(StandardCharsets.UTF_8);
		for (String address : System.getProperty(SEARCH_PROPERTY, DEFAULT_SEARCH).split(",")) {
			int colon = address.lastIndexOf(':');
			try {
				this.socket.send(new DatagramPacket(search, search.length,
						new InetSocketAddress(address.substring(0, colon).trim(), Integer.parseInt(address.substring(colon + 1).trim()))));
			} catch (Exception e) {
				// an address that cannot be reached finds nothing
			}
		}
	}

	public void stop() {
		if (this.socket != null) {
			this.socket.close();
		}
	}

	public Collection<DiscoveredDevice> getDeviceList() {
		return new ArrayList<DiscoveredDevice>(this.devices.values());
	}

	/**
	 * Reads the device description at location; null when it cannot be had or has no UDN.
	 */
	private static DiscoveredDevice describe(String location) {
		try {
			URL url = new URL(location);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			String xml = new String(body.toByteArray(), StandardCharsets.UTF_8);
			String udn = element(xml, "UDN");
			if (udn == null) {
				return null;
			}
			DiscoveredDevice device = new DiscoveredDevice();
			device.uniqueId = udn.startsWith("uuid:") ? udn.substring(5) : udn;
			device.modelName = element(xml, "modelName");
			device.friendlyName = element(xml, "friendlyName");
			device.ipAddress = url.getHost();
			String port = element(xml, "av:X_ipRemoteTcpPort");
			device.port = port != null ? Integer.parseInt(port) : 8102;
			if (udn.length() >= 12) {
				String mac = udn.substring(udn.length() - 12);
				device.macAddress = mac.replaceAll("(..)(?!$)", "$1:");
			}
			return device;
		} catch (Exception e) {
			return null;
		}
	}

	private static String element(String xml, String name) {
		Matcher m = Pattern.compile("<" + Pattern.quote(name) + ">\\s*([^<]*?)\\s*</" + Pattern.quote(name) + ">").matcher(xml);
		return m.find() ? m.group(1) : null;
	}
}
