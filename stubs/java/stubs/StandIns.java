package stubs;

import java.io.IOException;

/**
 * Starts and stops all stand-ins for the outside parts in this process: the receiver
 * (127.0.0.1:8102, description :8080, SSDP :1900), the player (127.0.0.2:8102, description
 * :38400, SSDP :1900) and the update server (127.0.0.1, port 80 unless given). The stand-in
 * discovery library (jp.selvedex.avsoft.android.controlpoint.ControlPoint) searches them by
 * default. main runs them until the process is stopped: java stubs.StandIns [update port].
 */
public class StandIns {

	public final Receiver receiver = new Receiver();
	public final Player player = new Player();
	public final UpdateServer update;

	public StandIns() {
		this(80);
	}

	public StandIns(int updatePort) {
		this.update = new UpdateServer("127.0.0.1", updatePort);
	}

	public StandIns start() throws IOException {
		this.receiver.start();
		this.player.start();
		this.update.start();
		return this;
	}

	public void stop() {
		this.receiver.stop();
		this.player.stop();
		this.update.stop();
	}

	public static void main(String[] args) throws Exception {
		final StandIns standIns = new StandIns(args.length > 0 ? Integer.parseInt(args[0]) : 80).start();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				standIns.stop();
			}
		});
		System.out.println("Stand-ins running: receiver 127.0.0.1:8102, player 127.0.0.2:8102, update server 127.0.0.1:"
				+ (args.length > 0 ? args[0] : "80"));
		Thread.sleep(Long.MAX_VALUE);
	}
}
