/*
 * Checks how AvrInfo on the loaded MemoryManager follows the remote type and the model name.
 * setRemoconType swaps the listening-mode table and changes the input flags and zone and direct
 * support. loadModelSettings fills inputEnabled from a model name, and rebuildInputs must run
 * before hasInput or findInput. After an input is disabled, refreshInputs and then
 * rebuildZoneLists bring the zone lists up to date.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.AvrRemoteFull;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SoundModeTable;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capability set and input lists that the model query (remote type, model name) selects. */
@RunWith(RobolectricTestRunner.class)
public class RemoconTypeTest {
	/**
	 * The loaded singleton; tearDown releases it so each test gets a new one.
	 */
	private MemoryManager mm;

	@Before
	public void setUp() {
		mm = MemoryManager.getInstance();
		mm.load(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		mm.release();
	}

	/**
	 * Counts the true entries, for example 7 for remote type 0, 10 for type 1 and 24 for type 3.
	 */
	private static int countInputFlags(AvrInfo avr) {
		int n = 0;
		for (boolean b : avr.inputFlags) {
			if (b) n++;
		}
		return n;
	}

	@Test
	public void eachRemoteTypePicksItsTablesAndFlags() {
		AvrInfo avr = mm.avrRemote.avrModel;

		// Types 0, 1 and 3 are checked in turn on the same AvrInfo, so each call must replace what
		// the previous type set.
		mm.setRemoconType(0);
		assertEquals(SurroundOptionTable.class, avr.listeningModeTable.getClass());
		assertEquals(7, countInputFlags(avr));
		assertFalse(avr.directSupported);
		assertEquals(0, avr.inputTable.regionId);

		mm.setRemoconType(1);
		assertEquals(SoundModeTable.class, avr.listeningModeTable.getClass());
		assertEquals(10, countInputFlags(avr));
		assertTrue(avr.directSupported);
		assertFalse(avr.zone2Supported);

		mm.setRemoconType(3);
		// For type 3 only the supertype is checked, not the exact class as for types 0 and 1.
		assertTrue(avr.listeningModeTable instanceof AvrRemoteFull);
		assertEquals(24, countInputFlags(avr));
		assertTrue(avr.zone2Supported && avr.zone3Supported && avr.zone4Supported);
		// the full table still names the modes of the newest table
		assertEquals("OPTIMUM", avr.listeningModeTable.getModeName(0x0881, 4));
	}

	@Test
	public void modelDigitsBuildTheInputAndZoneLists() {
		AvrInfo avr = mm.avrRemote.avrModel;
		// The remote type is set before the model is loaded, so the tables match type 0.
		mm.setRemoconType(0);
		avr.loadModelSettings("VSX-XXXXX/DEMO3");
		// digits: "0111110000100011010111000110000001100" -> PHONO (0) off, CD (1) and TUNER (2) on
		assertFalse(avr.inputEnabled[0]);
		assertTrue(avr.inputEnabled[1]);
		assertTrue(avr.internetRadio);
		// hasInput and findInput work on the lists built here; without this call the model flags
		// just loaded would not show up in them.
		avr.rebuildInputs();

		assertTrue(avr.hasInput(1));
		assertFalse(avr.hasInput(0));
		// Code 26 is expected to be present and named "INTERNET RADIO" now that the model sets the
		// internetRadio flag.
		InputSource netRadio = avr.findInput(26);
		assertEquals("INTERNET RADIO", netRadio.name);

		// a skipped input stays in the input list but leaves the zone lists
		avr.inputTable.findItem(1).disabled = true;
		// Disabling an item changes nothing until refreshInputs and rebuildZoneLists run, in this
		// order.
		avr.refreshInputs();
		avr.rebuildZoneLists();
		boolean cdListed = false;
		for (Object o : avr.mainZoneList) {
			if (((InputSource) o).code == 1) cdListed = true;
		}
		assertFalse(cdListed);
		assertTrue(avr.hasInput(1));
		// CD is the only disabled input, so the main zone list is exactly one entry shorter than
		// the input list.
		assertEquals(avr.inputList.size() - 1, avr.mainZoneList.size());
	}

	@Test
	public void unknownModelLeavesTheInputsUntouched() {
		AvrInfo avr = mm.avrRemote.avrModel;
		// For a model name with no known settings, every inputEnabled entry is expected to stay
		// false.
		avr.loadModelSettings("XX-0000/NONE");
		for (boolean b : avr.inputEnabled) {
			assertFalse(b);
		}
	}
}
