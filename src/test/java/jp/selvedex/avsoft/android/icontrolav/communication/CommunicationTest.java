package jp.selvedex.avsoft.android.icontrolav.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.function.BooleanSupplier;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Player;
import stubs.Receiver;

/**
 * The connection jobs of Communication (startup connect, search, demo switch, link notices)
 * against the stand-in receiver (127.0.0.1:8102) and player (127.0.0.2:8102).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationTest {
	private Receiver receiver;
	private Player player;
	private MemoryManager memory;
	private DeviceMemory avr;
	private DeviceMemory bdp;
	private boolean completed;
	private final SimpleCallback done = new SimpleCallback() {
		@Override
		public void onComplete() {
			completed = true;
		}
	};

	@Before
	public void setUp() throws Exception {
		Application app = StartHost.wifiUp();
		memory = MemoryManager.getInstance();
		memory.load(app);
		avr = memory.getCategory(0);
		bdp = memory.getCategory(1);
		// the devices as the manual IP entry registers them from their descriptions
		register(avr, device("127.0.0.1", "BB", "02:00:00:00:00:01", Receiver.MODEL));
		register(bdp, device("127.0.0.2", "BC", "02:00:00:00:00:02", Player.MODEL));
		receiver = new Receiver();
		receiver.start();
		player = new Player();
		player.start();
	}

	@After
	public void tearDown() throws Exception {
		try {
			StartHost.shutDownApp();
		} finally {
			receiver.stop();
			player.stop();
		}
		MemoryManager.getInstance().release();
	}

	private static DeviceInfo device(String ip, String id, String mac, String model) {
		DeviceInfo info = new DeviceInfo();
		info.ipAddress = ip;
		info.portNumber = 8102;
		info.deviceId = id;
		info.macAddress = mac;
		info.modelName = model;
		info.friendlyName = model;
		info.version = 1;
		return info;
	}

	private static void register(DeviceMemory entry, DeviceInfo info) {
		entry.ready = true;
		entry.connectType = Common.eSettingIpAddress.IP_ADDRESS_MANUAL;
		entry.manualDevice = info;
	}

	/**
	 * Runs the main looper (and its clock) until the condition holds, for at most 15 seconds.
	 */
	private static void waitFor(BooleanSupplier condition) throws Exception {
		assertTrue("timed out", StartHost.waitFor(condition::getAsBoolean, 15000));
	}

	@Test
	public void startupConnectReachesTheReceiverAndThePlayer() throws Exception {
		Communication communication = Communication.getInstance();
		communication.connectWithCallback(255, done);
		waitFor(() -> completed);

		assertEquals(0, communication.getConnectionState(1));
		assertEquals(0, communication.getConnectionState(2));
		assertEquals("AVR:OK", communication.query(1, "OK", "NG"));
		assertEquals("BDP:OK", communication.query(2, "OK", "NG"));
		assertEquals("(Error Code : B00000)", communication.getErrorText());
		assertEquals(3, communication.getActiveFlags());
		assertEquals("?RGD", receiver.received.get(0));
		// the handshake walked the input names of the receiver's table
		assertTrue(receiver.received.contains("?RGB25"));
		// the description probe put the receiver's own description into the device list
		waitFor(() -> avr.devices.size() == 1);
		assertEquals("Stand-in Receiver", ((DeviceInfo) avr.devices.get(0)).friendlyName);
	}

	@Test
	public void wrongAddressReportsTheConnectError() throws Exception {
		// nothing listens on 127.0.0.3
		avr.manualDevice.ipAddress = "127.0.0.3";
		Communication communication = Communication.getInstance();
		communication.connectWithCallback(255, done);
		waitFor(() -> completed);

		assertEquals(4, communication.getConnectionState(1));
		assertEquals(0, communication.getConnectionState(2));
		assertEquals("AVR:NG", communication.query(1, "OK", "NG"));
		// AVR status 4, BDP 0, error 100 + 9 (connect failed without a search)
		assertEquals("(Error Code : B40109)", communication.getErrorText());
		assertTrue(receiver.received.isEmpty());
	}

	@Test
	public void searchFindsTheReceiverWhenNoneIsSelected() throws Exception {
		avr.connectType = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
		avr.manualDevice = null;
		bdp.ready = false;
		Communication communication = Communication.getInstance();
		communication.connectWithCallback(255, done);
		waitFor(() -> completed);

		assertEquals(0, communication.getConnectionState(1));
		assertEquals(1, avr.devices.size());
		assertEquals("127.0.0.1", avr.selectedDevice.ipAddress);
		assertEquals("02:00:00:00:00:01", avr.selectedDevice.macAddress);
		assertEquals("?RGD", receiver.received.get(0));
	}

	@Test
	public void deviceSearchListsOnlyDevicesOfTheCategory() throws Exception {
		avr.connectType = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
		avr.manualDevice = null;
		Communication communication = Communication.getInstance();
		communication.searchAndConnect(1, done);
		waitFor(() -> completed);

		// the player answered the search too, but only the receiver is an AVR
		assertEquals(1, avr.devices.size());
		assertEquals("Stand-in Receiver", ((DeviceInfo) avr.devices.get(0)).friendlyName);
		// nothing chosen yet: "last target not found", and nothing was connected
		assertEquals(3, communication.getConnectionState(1));
		assertTrue(receiver.received.isEmpty());
	}

	@Test
	public void sleepDisconnectsBothDevices() throws Exception {
		Communication communication = Communication.getInstance();
		communication.connectWithCallback(255, done);
		waitFor(() -> completed);

		communication.disconnect(255);
		waitFor(() -> communication.getConnectionState(1) == 4 && communication.getConnectionState(2) == 4);
	}

	@Test
	public void demoSwitchConnectsWithoutTheDevices() throws Exception {
		Communication communication = Communication.getInstance();
		communication.reconnect(true, true, done);
		waitFor(() -> completed);

		assertTrue(memory.demoMode);
		assertEquals(0, communication.getConnectionState(1));
		assertEquals(0, communication.getConnectionState(2));
		assertEquals("VSX-XXXXX/DEMO3", avr.selectedDevice.modelName);
		assertTrue(receiver.received.isEmpty());
	}

	@Test
	public void failedSendReportsTheLinkAndReconnects() throws Exception {
		avr.ready = false;
		final int[] notices = new int[2];
		Communication communication = Communication.getInstance();
		communication.setStatusListener(new StartStopListener() {
			@Override
			public void onStart() {
				notices[0]++;
			}

			@Override
			public void onStop() {
				notices[1]++;
			}
		});
		communication.connectWithCallback(255, done);
		waitFor(() -> completed);
		assertEquals(0, communication.getConnectionState(2));

		// the player goes away: the dropped link is reported down, and so is the next key that
		// cannot be sent (its reconnect round ends before the player is back)
		player.stop();
		waitFor(() -> notices[1] >= 1);
		final int down = notices[1];
		CommandManager.getInstance().sendBdAudio();
		waitFor(() -> notices[1] > down);
		assertEquals(4, communication.getConnectionState(2));

		// it comes back: the next key reconnects, is resent and the link is up again
		player.start();
		CommandManager.getInstance().sendBdAudio();
		waitFor(() -> player.received.contains("/A181AFBE/RU"));
		waitFor(() -> communication.getConnectionState(2) == 0);
	}
}
