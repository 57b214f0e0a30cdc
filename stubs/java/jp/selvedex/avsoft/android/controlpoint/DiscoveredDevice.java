package jp.selvedex.avsoft.android.controlpoint;

/**
 * Stand-in for the discovery library's device record: what communication/ConnectionThread reads
 * of one device found by ControlPoint.
 */
public class DiscoveredDevice {

	/** UDN without "uuid:"; characters 16-17 are the category id ("BB", "BF" AVR, "BC" BDP). */
	public String uniqueId;
	public String modelName;
	/** from the last 12 characters of the UDN, as "00:11:22:33:44:AA". */
	public String macAddress;
	public String ipAddress;
	public String friendlyName;
	/** av:X_ipRemoteTcpPort, 8102 when absent. */
	public int port;
}
