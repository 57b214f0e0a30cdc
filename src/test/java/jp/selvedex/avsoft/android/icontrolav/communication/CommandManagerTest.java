/*
 * Each test drives the CommandManager singleton through a StartHost harness. It connects the
 * receiver or the player, issues one command at a time and polls until that exact line shows up in
 * the device's `received` list. For receiver commands it then polls the Events listener for the
 * matching event and asserts on the AvrStatus held by MemoryManager. The host is created before
 * each test and stopped after it, so every test opens its own connection.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Player;
import stubs.Receiver;

/**
 * CommandManager's get/set/sendBd calls against the stand-in receiver and player: the line each
 * call puts on the wire, and the reply that comes back reaching the model and the CommandListener.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandManagerTest {
	/**
	 * Separate loopback addresses, handed to the host's connect calls, so the receiver and player
	 * channels are told apart.
	 */
	private static final String RECEIVER_HOST = "127.0.0.5";
	private static final String PLAYER_HOST = "127.0.0.6";

	private StartHost host;
	private Receiver receiver;
	private Player player;
	private CommandManager manager;
	/**
	 * JUnit builds a new test instance per test, so `names` starts empty in each test.
	 */
	private final Events events = new Events();

	/** Records the names of the events the command set fires. */
	static final class Events extends CommandListener {
		/**
		 * Tests check this list only with contains, so repeated events do no harm.
		 */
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
		host = new StartHost();
		manager = CommandManager.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		// Runs even when a test fails, so the next test's setUp starts without an open host.
		host.stop();
	}

	/**
	 * Fails with "timed out" when StartHost.waitFor gives false within 10000 ms.
	 */
	private static void waitFor(Callable<Boolean> condition) throws Exception {
		assertTrue("timed out", StartHost.waitFor(condition, 10000));
	}

	/** Connects the receiver channel and waits until its handshake is done. */
	private AvrStatus connectReceiver() throws Exception {
		receiver = host.connectReceiver(RECEIVER_HOST);
		// The returned AvrStatus is the object the assertions read after each reply, so tests keep
		// this one reference.
		manager.addListener(events);
		return MemoryManager.getInstance().avrRemote.status;
	}

	/**
	 * The call runs on the test thread, then polling goes on until the whole wire string matches,
	 * e.g. setPower(0) must put exactly "PF".
	 */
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

		// Seeding the receiver's volume at 101 makes one up step answer with 102.
		receiver.state.put("VOL", "101");
		sendAndWait(() -> manager.setVolumeUpDown(0), "VU");
		waitFor(() -> events.names.contains("volume"));
		// VOL102: (102 - 161) / 2 dB
		assertEquals(-29.5f, status.masterLevel, 0.001f);

		sendAndWait(() -> manager.setMute(1), "MO");
		// The input number goes first as two digits, then the command letters.
		sendAndWait(() -> manager.setInput(4), "04FN");
		sendAndWait(() -> manager.getInput(), "?F");
	}

	@Test
	public void zoneCommandsUseTheirOwnPrefixes() throws Exception {
		final AvrStatus status = connectReceiver();

		// Zone 2 and zone 3 commands carry their own prefixes; for up/down, 0 gives a U line and 1
		// a D line, as in ZU and YD.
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

		// The wire value is the receiver's own code, not "2", but the status reads back as 2 dB.
		sendAndWait(() -> manager.setToneBass(2f), "04BA");
		waitFor(() -> events.names.contains("toneBass"));
		assertEquals(2f, status.toneBass, 0.001f);

		// The ten unset channels go out as 50, which is 0 dB under the rule below, so the centre
		// is the third field and the subwoofer the eighth.
		BalanceStatus levels = new BalanceStatus();
		levels.levelCenter = -3.5f;
		levels.levelSubWoofer = 12f;
		// each level as 2 * dB + 50, front left first: centre 43, subwoofer 74
		sendAndWait(() -> manager.setBalance(levels), "505043505050507450505050ILV");
		waitFor(() -> events.names.contains("channelLevels"));
		assertEquals(-3.5f, status.balanceStatus.levelCenter, 0.001f);
		assertEquals(12f, status.balanceStatus.levelSubWoofer, 0.001f);

		// Queries are sent as "?" followed by the command letters.
		sendAndWait(() -> manager.getPhaseControl(), "?IS");
	}

	@Test
	public void playerKeysSendTheirCodes() throws Exception {
		player = host.connectPlayer(PLAYER_HOST);

		manager.sendBdPlay(false);
		manager.sendBdPower(true);
		manager.sendBdCursorUp();
		manager.sendBdTopmenu();
		// The four lines must arrive in call order; only the power key's line has a leading "L".
		waitFor(() -> player.received.size() >= 4);
		assertEquals("/A181AF39/RU", player.received.get(0));
		assertEquals("L/A181AFBC/RU", player.received.get(1));
		assertEquals("/A184FFFF/RU", player.received.get(2));
		assertEquals("/A181AFB0/RU", player.received.get(3));
	}
}
