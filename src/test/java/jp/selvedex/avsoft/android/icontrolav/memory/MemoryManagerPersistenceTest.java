/*
 * Checks that MemoryManager keeps the app's state across a save and a reload, run under
 * Robolectric with the application context. Each test works on the singleton that setUp has
 * loaded, changes categories, app settings or input edits, and calls save(ctx). It then calls
 * restart(), which releases the singleton and loads a new one, and compares what comes back. Order
 * matters throughout: load before any category is read, save before restart, and release in
 * tearDown so the next test starts from a new instance. Two tests check that demo mode neither
 * saves its settings nor replaces a stored manual device.
 */
package jp.selvedex.avsoft.android.icontrolav.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputItem;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSelectorList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Save/load of the app's state through MemoryManager, as the start screen and pause do it. */
@RunWith(RobolectricTestRunner.class)
public class MemoryManagerPersistenceTest {
	/**
	 * The application context; every load and save in this class gets this same object.
	 */
	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		// Loading here means every test starts with the categories built, which the first test
		// checks through isLoaded().
		MemoryManager.getInstance().load(ctx);
	}

	@After
	public void tearDown() {
		// Dropping the singleton here is what lets the next test, and restart(), get a new
		// instance from getInstance().
		MemoryManager.getInstance().release();
	}

	/** Simulates a restart: the singleton is dropped and a new one reads the stored state. */
	private MemoryManager restart() {
		MemoryManager.getInstance().release();
		// After release() the test expects getInstance() to hand out a new object, so nothing
		// changed in memory carries over; only what save() stored can come back.
		MemoryManager fresh = MemoryManager.getInstance();
		// A new instance has to be loaded before its categories or settings are read, just as
		// setUp does.
		fresh.load(ctx);
		return fresh;
	}

	/**
	 * Every field of the record is filled; only model, address and id vary by call, and the fixed
	 * port 8102 is checked again after reload.
	 */
	private static DeviceInfo device(String model, String ip, String id) {
		DeviceInfo d = new DeviceInfo();
		d.modelName = model;
		d.friendlyName = "Living room";
		d.ipAddress = ip;
		d.macAddress = "00:11:22:33:44:55";
		d.deviceId = id;
		d.companyName = "ACME";
		d.portNumber = 8102;
		d.version = 1;
		return d;
	}

	@Test
	public void loadBuildsTheAvrAndBdpCategories() {
		MemoryManager mm = MemoryManager.getInstance();
		assertTrue(MemoryManager.isLoaded());
		// Exactly two categories: index 0 holds id "BB" and index 1 holds "BC", and indexes
		// outside 0..1, such as 2 or -1, give null rather than throwing.
		assertEquals(2, mm.categories.size());
		DeviceMemory avr = mm.getCategory(0);
		DeviceMemory bdp = mm.getCategory(1);
		assertTrue(avr.categoryIds.contains("BB"));
		assertTrue(bdp.categoryIds.contains("BC"));
		assertNull(mm.getCategory(2));
		assertNull(mm.getCategory(-1));
	}

	@Test
	public void registeredManualDeviceAndSettingsSurviveRestart() {
		MemoryManager mm = MemoryManager.getInstance();
		DeviceMemory avr = mm.getCategory(0);
		// Only category 0 is made ready and given a device; category 1 is left as loaded, so after
		// reload it is expected to be invalid.
		avr.ready = true;
		avr.connectType = Common.eSettingIpAddress.IP_ADDRESS_MANUAL;
		// With connectType set to manual, the device passed here is expected to come back as
		// manualDevice after reload.
		mm.setCategoryModel(0, device("VSX-1125/CUXJ", "127.0.0.1", "BB"));
		mm.appSettings.pushconTarget = 1;
		mm.appSettings.emphasisGroup = 3;
		mm.appSettings.bdpControlType = 1;
		mm.save(ctx);

		MemoryManager again = restart();
		DeviceMemory loaded = again.getCategory(0);
		assertTrue(again.isCategoryValid(0));
		assertFalse(again.isCategoryValid(1));
		assertEquals(Common.eSettingIpAddress.IP_ADDRESS_MANUAL, loaded.connectType);
		assertNotNull(loaded.manualDevice);
		assertEquals("VSX-1125/CUXJ", loaded.manualDevice.modelName);
		assertEquals("127.0.0.1", loaded.manualDevice.ipAddress);
		assertEquals(8102, loaded.manualDevice.portNumber);
		// Registration is checked per category: the same device counts as registered for 0 and not
		// for 1.
		assertTrue(again.isModelRegistered(0, loaded.manualDevice));
		assertFalse(again.isModelRegistered(1, loaded.manualDevice));
		assertEquals(1, again.appSettings.pushconTarget);
		assertEquals(3, again.appSettings.emphasisGroup);
		assertEquals(1, again.appSettings.bdpControlType);
	}

	@Test
	public void resetCategoryForgetsTheManualAddressOnSave() {
		MemoryManager mm = MemoryManager.getInstance();
		mm.getCategory(0).connectType = Common.eSettingIpAddress.IP_ADDRESS_MANUAL;
		mm.setCategoryModel(0, device("VSX-1125/CUXJ", "127.0.0.1", "BB"));
		mm.save(ctx);
		// resetCategory falls between two saves, so the second save has to overwrite the first;
		// after reload connectType is back to AUTO and manualDevice is null.
		mm.resetCategory(0);
		mm.save(ctx);

		DeviceMemory loaded = restart().getCategory(0);
		assertEquals(Common.eSettingIpAddress.IP_ADDRESS_AUTO, loaded.connectType);
		assertNull(loaded.manualDevice);
	}

	@Test
	public void editedInputsSurviveRestart() {
		MemoryManager mm = MemoryManager.getInstance();
		// Input list 0 of the AVR model; its first two items are edited and then found again after
		// reload.
		InputSelectorList list = mm.avrRemote.avrModel.findSource(0);
		InputItem first = (InputItem) list.items.get(0);
		InputItem second = (InputItem) list.items.get(1);
		// Codes are kept now because reload builds new item objects, which can only be matched by
		// code.
		int firstCode = first.code;
		int secondCode = second.code;
		// skip the first input and swap the first two in the order
		first.disabled = true;
		// Worked case: first gets order 1 and second gets order 0, so after reload index 0 is
		// expected to hold second's code.
		first.order = 1;
		second.order = 0;
		mm.save(ctx);

		InputSelectorList loaded = restart().avrRemote.avrModel.findSource(0);
		InputItem head = (InputItem) loaded.items.get(0);
		assertEquals(secondCode, head.code);
		assertFalse(head.disabled);
		// The disabled input stays in the list, found by its code, with its disabled flag and
		// order 1 intact.
		InputItem skipped = loaded.findItem(firstCode);
		assertTrue(skipped.disabled);
		assertEquals(1, skipped.order);
	}

	@Test
	public void demoModeKeepsStoredSettings() {
		MemoryManager mm = MemoryManager.getInstance();
		mm.appSettings.emphasisGroup = 2;
		// Value 2 is saved before demo mode starts; the value 4 set in demo mode is saved too, but
		// after reload 2 is expected.
		mm.save(ctx);
		mm.initDemoData(true);
		mm.appSettings.emphasisGroup = 4;
		mm.save(ctx);

		assertEquals(2, restart().appSettings.emphasisGroup);
	}

	@Test
	public void demoDataFillsBothCategories() {
		MemoryManager mm = MemoryManager.getInstance();
		mm.initDemoData(true);
		assertTrue(mm.demoMode);
		assertTrue(mm.isDemoAvailable());

		DeviceMemory avr = mm.getCategory(0);
		// The same avr object is checked again after demo mode is turned off, so clearing has to
		// work in place.
		ArrayList avrDevices = avr.devices;
		// without basic info and with logging off only DEMO3 is offered
		assertEquals(1, avrDevices.size());
		assertEquals("VSX-XXXXX/DEMO3", ((DeviceInfo) avrDevices.get(0)).modelName);
		assertEquals("VSX-XXXXX/DEMO3", avr.selectedDevice.modelName);
		// The selected device is a separate object from the list entry, yet it still counts as
		// registered.
		assertTrue(avr.selectedDevice != avrDevices.get(0));
		assertTrue(mm.isModelRegistered(0, avr.selectedDevice));

		DeviceMemory bdp = mm.getCategory(1);
		assertEquals(2, bdp.devices.size());
		assertEquals("BDP-XXXXX/DEMO1", bdp.selectedDevice.modelName);
		assertTrue(mm.isModelRegistered(1, bdp.selectedDevice));

		// Turning demo off empties the device list and clears the selection on the same category
		// object fetched earlier.
		mm.initDemoData(false);
		assertFalse(mm.demoMode);
		assertEquals(0, avr.devices.size());
		assertNull(avr.selectedDevice);
	}

	@Test
	public void demoChoiceDoesNotReplaceTheStoredManualDevice() {
		MemoryManager mm = MemoryManager.getInstance();
		mm.setCategoryModel(0, device("VSX-1125/CUXJ", "127.0.0.1", "BB"));
		mm.initDemoData(true);
		// In demo mode, setting the model fills defaultDevice, and manualDevice keeps the address
		// stored before demo started.
		mm.setCategoryModel(0, device("VSX-XXXXX/DEMO3", "255.255.255.3", "BB"));
		DeviceMemory avr = mm.getCategory(0);
		assertEquals("127.0.0.1", avr.manualDevice.ipAddress);
		assertEquals("255.255.255.3", avr.defaultDevice.ipAddress);
	}
}
