package jp.selvedex.avsoft.android.icontrolav.communication.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The type 3 command set fed reply lines as the receiver sends them: the connect sequence it
 * walks, and the reply rules the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AvrCommandHandler2Test {
	private static final String RGC = "RGC111111114111111112111111000000";
	private static final String[] TABLES = {
		"RGF1100112000100202020111121100000001110010000011000000000000000000",
		"RGH0100112000100202020000000000000001000010000011000000000000000000",
		"RGI0100112000100202020000000000000001000010000011000000000000000000",
		"RGJ0000102000100002000111121100000000110000000000000000000000000000",
	};

	private MemoryManager memory;
	private AvrCommandHandler2 handler;
	private final List<String> sent = new ArrayList<String>();
	private final List<String> events = new ArrayList<String>();
	private boolean released;

	@Before
	public void setUp() {
		memory = MemoryManager.getInstance();
		memory.load(RuntimeEnvironment.getApplication());
		memory.demoMode = false;
		memory.setRemoconType(3);
		handler = new AvrCommandHandler2();
		List<CommandListener> listeners = new ArrayList<CommandListener>();
		listeners.add(new CommandListener() {
			@Override public void onPowerChanged() { events.add("power"); }
			@Override public void onVolumeChanged() { events.add("volume"); }
			@Override public void onFunctionChanged() { events.add("function"); }
			@Override public void onListeningModeChanged() { events.add("listeningMode"); }
			@Override public void onInputNameChanged(int input) { events.add("name" + input); }
			@Override public void onBalanceSettingChanged() { events.add("retriever"); }
			@Override public void onStandbyThroughUpdated() { events.add("standbyThrough"); }
		});
		handler.setItems(listeners);
	}

	@After
	public void tearDown() {
		memory.demoMode = false;
		memory.getCategory(0).selectedDevice = null;
	}

	/** Answers one query the way the receiver does, from the request alone. */
	private static String answer(String path) {
		if (path.equals("?RGC")) return RGC;
		if (path.startsWith("?RG") && "FHIJ".indexOf(path.charAt(3)) >= 0) return TABLES["FHIJ".indexOf(path.charAt(3))];
		if (path.startsWith("?RGB")) return "RGB" + path.substring(4) + "1Input " + path.substring(4);
		if (path.startsWith("?RGK")) return "RGK" + path.substring(4) + "0103";
		throw new AssertionError("unexpected query " + path);
	}

	/** Runs the connect sequence until the handler asks nothing more. */
	private void connect() {
		CommandMessage message = handler.setListener(new ReleaseListener() {
			@Override public void onIndexReleased(int index) { released = true; }
		});
		while (message != null) {
			sent.add(message.path);
			message = handler.handleCommand(answer(message.path));
		}
	}

	@Test
	public void connectReadsFlagsTablesNamesAndAssignments() {
		connect();

		assertTrue(released);
		assertEquals("?RGC", sent.get(0));
		assertEquals("?RGF", sent.get(1));
		assertEquals("?RGH", sent.get(2));
		assertEquals("?RGI", sent.get(3));
		assertEquals("?RGJ", sent.get(4));
		assertTrue(sent.get(5).startsWith("?RGB"));
		// only the inputs 4, 6, 10, 12 and 15 have their assignment read, after all the names
		List<String> assignments = sent.subList(sent.indexOf("?RGK04"), sent.size());
		assertTrue(assignments.size() > 0 && assignments.size() <= 5);
		for (String path : assignments) {
			assertTrue(path, path.matches("\\?RGK(04|06|10|12|15)"));
		}
		InputSource four = memory.avrRemote.avrModel.findInput(4);
		assertEquals("Input 04", four.name);
		assertEquals(3, four.position);
		assertTrue(memory.avrRemote.avrModel.zone4Supported);
		assertTrue(memory.avrRemote.avrModel.hdmiAssignable.contains(Integer.valueOf(4)));
		// no listener hears the replies of the connect sequence
		assertTrue(events.isEmpty());
	}

	@Test
	public void remoteTypeAndRgcSetTheCapabilitiesTheScreensRead() {
		// the stand-in's RGD number gives the remote type, its RGC the receiver's functions
		memory.setRemoconType(CommandBase.parseIndex("RGD<002><STUB/VSX-STUB>"));
		connect();
		AvrInfo model = memory.avrRemote.avrModel;

		assertTrue(model.videoModeEnabled);
		assertTrue(model.isVideoAdjustEnabled);
		assertTrue(model.ecoEnabled);
		assertTrue(model.fingerEqSupported);
		assertTrue(model.hdmiOutAssignSupported);
		// RGC digits 11, 14, 20 and 26: four HDMI outputs, parameter set 1, Hi-bit 32, extended
		assertEquals(4, model.hdmiOut);
		assertEquals(1, model.paraType);
		assertEquals(2, model.hiBitType);
		assertEquals(1, model.extendedResolutionType);
		// the older command set of type 2 has finger EQ but neither eco nor HDMI out assign
		memory.setRemoconType(2);
		assertTrue(model.fingerEqSupported);
		assertFalse(model.ecoEnabled);
		assertFalse(model.hdmiOutAssignSupported);
	}

	@Test
	public void demoModeConnectsOnTheCannedReplies() {
		memory.demoMode = true;
		DeviceInfo demo = new DeviceInfo();
		demo.modelName = "VSX-XXXXX/DEMO3";
		memory.getCategory(0).selectedDevice = demo;

		CommandMessage message = handler.setListener(new ReleaseListener() {
			@Override public void onIndexReleased(int index) { released = true; }
		});
		int steps = 0;
		while (message != null && steps++ < 200) {
			assertEquals(message.path, 1, message.lines.size());
			message = handler.handleCommand((String) message.lines.get(0));
		}

		assertTrue(released);
		// the third demo model reports no zone 3 table
		assertFalse(memory.avrRemote.avrModel.zone3Supported);
		InputSource first = (InputSource) memory.avrRemote.avrModel.inputList.get(0);
		assertEquals(memory.avrRemote.avrModel.inputTable.findSource(first.code).name, first.name);
	}

	@Test
	public void mainZoneRepliesUpdateTheModel() {
		connect();
		AvrStatus status = memory.avrRemote.status;

		assertNull(handler.handleCommand("PWR0"));
		assertEquals(1, status.power);
		handler.handleCommand("VOL121");
		// (121 - 161) * 0.5 dB
		assertEquals(-20.0f, status.masterLevel, 0.001f);
		handler.handleCommand("FN04");
		assertEquals(4, status.function);
		// an input the receiver does not have is dropped
		handler.handleCommand("FN99");
		assertEquals(4, status.function);
		handler.handleCommand("LM0401");
		assertEquals(0x0401, status.listeningMode);
		assertEquals("power", events.get(0));
		assertTrue(events.contains("volume"));
		assertTrue(events.contains("function"));
		assertTrue(events.contains("listeningMode"));
		// a prefix with no value is no reply
		events.clear();
		handler.handleCommand("PWR");
		assertTrue(events.isEmpty());
	}

	@Test
	public void inputNameRepliesRenameKnownInputsOnly() {
		connect();

		handler.handleCommand("RGB041BD Player");
		assertEquals("BD Player", memory.avrRemote.avrModel.findInput(4).name);
		assertTrue(events.contains("name4"));
		// the character after the index is not part of the name
		handler.handleCommand("RGB040Blu-ray");
		assertEquals("Blu-ray", memory.avrRemote.avrModel.findInput(4).name);
		// an index past the input range and a line too short to hold one change nothing
		events.clear();
		handler.handleCommand("RGB991Nothing");
		handler.handleCommand("RGB04");
		assertTrue(events.isEmpty());
		assertEquals("Blu-ray", memory.avrRemote.avrModel.findInput(4).name);
	}

	@Test
	public void soundSettingRepliesAndSets() {
		connect();
		AvrStatus status = memory.avrRemote.status;

		handler.handleCommand("ATA1");
		assertEquals(1, status.soundRetriever);
		assertTrue(events.contains("retriever"));
		handler.handleCommand("ATV2");
		assertEquals(2, status.digitalFilter);
		// a value outside the setting's choices is dropped
		handler.handleCommand("ATV7");
		assertEquals(2, status.digitalFilter);
		// LFE attenuation: code 50 is OFF (-1), 15 dB is choice 7
		handler.handleCommand("ATM50");
		assertEquals(-1, status.lfeAtt);
		assertEquals("15ATM", handler.buildLfeAtt(7).path);
		assertEquals("2ATI", handler.buildHiBit(2).path);
		assertNull(handler.buildDigitalFilter(3));
		// standby through 2 selects input 25
		handler.handleCommand("STU02");
		assertEquals(2, status.standbyThrough);
		assertEquals(25, status.standbyThroughInput);
		assertTrue(events.contains("standbyThrough"));
		// prohibition flags: '0' means the setting may not be changed
		handler.handleCommand("AUA" + "01" + "111111111111111111111111111111111111111" + "1111111");
		assertTrue(status.prohibition[0]);
		assertFalse(status.prohibition[1]);
	}

	@Test
	public void queriesAndSetsUseTheReceiverForms() {
		assertEquals("?RGK04", handler.queryInputFunctionAssign(4).path);
		assertEquals("051DVDRGB", handler.buildInputName(5, "DVD").path);
		assertNull(handler.buildInputName(60, "X"));
		assertEquals("?STY", handler.queryAutoPowerDown(0).path);
		assertEquals("0030SUA", handler.buildAutoPowerDown(30, 2).path);
		assertEquals("?SSS02L__", handler.queryMcaccSpeakerDistance((byte) 2, "L__").path);
		assertEquals("09VTC", handler.buildVideomodeResolution(9).path);
		CommandMessage standby = handler.buildStandbyThrough((byte) 3);
		assertNotNull(standby);
		assertEquals("03STU", standby.path);
	}
}
