package jp.selvedex.avsoft.android.icontrolav.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.Player;
import stubs.Receiver;

/**
 * CommandManager's get/set/sendBd calls against the stand-in receiver and player: the line each
 * call puts on the wire, and the reply that comes back reaching the model and the CommandListener.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {
	private static final String RECEIVER_HOST = "127.0.0.5";
	private static final String PLAYER_HOST = "127.0.0.6";

	private Receiver receiver;
	private Player player;
	private CommandManager manager;
	private final Events events = new Events();

	/** Records the connect progress of each category. */
	static final class Progress implements StatusListener {
		final int[] result = {-1, -1};

		@Override
		public void onStarted(int index) {
		}

		@Override
		public void onProgress(int index, int value) {
			result[index] = value;
		}

		@Override
		public void onFinished(int index, int value) {
		}
	}

	/** Records the names of the events the command set fires. */
	static final class Events extends CommandListener {
		final List<String> names = new ArrayList<String>();

		@Override
		public void onPowerChanged() {
			names.add("power");
		}

		@Override
		public void onVolumeChanged() {
			names.add("volume");
		}

		@Override
		public void onZone2PowerChanged() {
			names.add("zone2Power");
		}

		@Override
		public void onToneBassChanged() {
			names.add("toneBass");
		}

		@Override
		public void onChannelLevelsChanged() {
			names.add("channelLevels");
		}
	}

	@Before
	public void setUp() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		MemoryManager.getInstance().load(ctx);
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Common.getInstance().setConnectivityManager(cm);
		Common.getInstance().setWifiManager((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE));
		manager = CommandManager.getInstance();
	}

	@After
	public void tearDown() {
		manager.release();
		if (receiver != null) {
			receiver.stop();
		}
		if (player != null) {
			player.stop();
		}
	}

	private static int freePort(String host) throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(host));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}

	private static DeviceInfo device(String host, int port, String id) {
		DeviceInfo info = new DeviceInfo();
		info.ipAddress = host;
		info.portNumber = port;
		info.deviceId = id;
		info.macAddress = "02:00:00:00:00:0" + id.charAt(1);
		return info;
	}

	/** Connects the receiver channel and waits until its handshake is done. */
	private AvrStatus connectReceiver() throws Exception {
		int port = freePort(RECEIVER_HOST);
		receiver = new Receiver(RECEIVER_HOST, port, freePort(RECEIVER_HOST));
		receiver.start();
		final Progress progress = new Progress();
		manager.connect(0, device(RECEIVER_HOST, port, "BB"), progress);
		waitFor(() -> progress.result[0] == 0);
		manager.addListener(events);
		return MemoryManager.getInstance().avrRemote.status;
	}

	private void sendAndWait(Runnable call, final String line) throws Exception {
		call.run();
		waitFor(() -> receiver.received.contains(line));
	}

	@Test
	public void powerVolumeMuteAndInputGoOutAsTheReceiverReadsThem() throws Exception {
		final AvrStatus status = connectReceiver();

		sendAndWait(() -> manager.setPower(0), "PF");
		waitFor(() -> events.names.contains("power"));
		assertEquals(0, status.power);

		receiver.state.put("VOL", "101");
		sendAndWait(() -> manager.setVolumeUpDown(0), "VU");
		waitFor(() -> events.names.contains("volume"));
		// VOL102: (102 - 161) / 2 dB
		assertEquals(-29.5f, status.masterLevel, 0.001f);

		sendAndWait(() -> manager.setMute(1), "MO");
		sendAndWait(() -> manager.setInput(4), "04FN");
		sendAndWait(() -> manager.getInput(), "?F");
	}

	@Test
	public void zoneCommandsUseTheirOwnPrefixes() throws Exception {
		final AvrStatus status = connectReceiver();

		sendAndWait(() -> manager.setZone2Power(1), "APO");
		waitFor(() -> events.names.contains("zone2Power"));
		assertEquals(1, status.zone2Power);

		sendAndWait(() -> manager.setZone3Power(0), "BPF");
		sendAndWait(() -> manager.setZone2VolumeUpDown(0), "ZU");
		sendAndWait(() -> manager.setZone3VolumeUpDown(1), "YD");
		sendAndWait(() -> manager.setZone2Input(4), "04ZS");
		sendAndWait(() -> manager.getZone3Input(), "?ZT");
	}

	@Test
	public void toneBassAndChannelLevelsAreDistinctCommands() throws Exception {
		final AvrStatus status = connectReceiver();

		sendAndWait(() -> manager.setToneBass(2f), "04BA");
		waitFor(() -> events.names.contains("toneBass"));
		assertEquals(2f, status.toneBass, 0.001f);

		BalanceStatus levels = new BalanceStatus();
		levels.levelCenter = -3.5f;
		levels.levelSubWoofer = 12f;
		// each level as 2 * dB + 50, front left first: centre 43, subwoofer 74
		sendAndWait(() -> manager.setBalance(levels), "505043505050507450505050ILV");
		waitFor(() -> events.names.contains("channelLevels"));
		assertEquals(-3.5f, status.balanceStatus.levelCenter, 0.001f);
		assertEquals(12f, status.balanceStatus.levelSubWoofer, 0.001f);

		sendAndWait(() -> manager.getPhaseControl(), "?IS");
	}

	@Test
	public void playerKeysSendTheirCodes() throws Exception {
		int port = freePort(PLAYER_HOST);
		player = new Player(PLAYER_HOST, port, freePort(PLAYER_HOST));
		player.start();
		final Progress progress = new Progress();
		manager.connect(1, device(PLAYER_HOST, port, "BC"), progress);
		waitFor(() -> progress.result[1] == 0);

		manager.sendBdPlay(false);
		manager.sendBdPower(true);
		manager.sendBdCursorUp();
		manager.sendBdTopmenu();
		waitFor(() -> player.received.size() >= 4);
		assertEquals("/A181AF39/RU", player.received.get(0));
		assertEquals("L/A181AFBC/RU", player.received.get(1));
		assertEquals("/A184FFFF/RU", player.received.get(2));
		assertEquals("/A181AFB0/RU", player.received.get(3));
	}
}
