package stubs;

/**
 * Stand-in for the Blu-ray player ("BDP"): a TCP server (default 127.0.0.2:8102) that takes the
 * key lines the app sends (communication/command/BdCommand: "/A181AFxx/RU", with an "L" prefix
 * for a long press) and keeps them in received for tests to read. It answers nothing, as the app
 * reads no reply from the player. Its device description is on HTTP (default
 * 127.0.0.2:38400/description.xml), and it answers SSDP searches on 127.0.0.2:1900.
 */
public class Player extends LineServer {

	public static final String MODEL = "BDP-STUB";
	/** category id "BC" (BDP) at characters 21-22, MAC 02:00:00:00:00:02. */
	public static final String UDN = "uuid:73746202-0000-10BC-8000-020000000002";

	public Player() {
		this("127.0.0.2", 8102, 38400);
	}

	public Player(String host, int port, int httpPort) {
		super(host, port, httpPort, "Stand-in Player", MODEL, UDN);
	}

	@Override
	protected String handle(String line) {
		return null;
	}
}
