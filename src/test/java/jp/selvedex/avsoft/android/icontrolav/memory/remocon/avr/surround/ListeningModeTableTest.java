package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Listening-mode code -> name lookup as the listening-mode screen and status texts use it. */
public class ListeningModeTableTest {

	@Test
	public void fixedAndFormatNamedCodes() {
		SurroundOptionTable t = new SurroundOptionTable();
		t.resetAll();
		assertEquals("STEREO", t.getModeName(0x0401, 0));
		// 0x0405 takes its name from the source format: PCM for format 4
		assertEquals("PCM", t.getModeName(0x0405, 4));
		assertEquals("DOLBY DIGITAL", t.getModeName(0x0405, 5));
		assertEquals("DTS-HD +Neo:6", t.getModeName(0x1104, 19));
		assertEquals("HDMI THROUGH", t.getModeName(0x0E01, 0));
		assertEquals("-----", t.getModeName(0x7777, 0));
		// a format row outside the table gives the placeholder
		assertEquals("-----", t.getModeName(0x0405, 40));
	}

	@Test
	public void surroundTableFollowsModeAandB() {
		SurroundModeTable t = new SurroundModeTable();
		t.resetAll();
		t.mode = 0;
		String a = t.getModeName(1029, 6);
		t.mode = 1;
		String b = t.getModeName(1029, 6);
		assertEquals("DTS", a);
		assertEquals("DTS", b);
		t.mode = 2;
		assertEquals("-----", t.getModeName(1029, 6));
	}

	@Test
	public void directListMarksOptimumHidden() {
		SoundModeTable t = new SoundModeTable();
		t.resetAll();
		AvrModeEntry optimum = t.directEntries[12];
		assertEquals("OPTIMUM SURROUND", optimum.name);
		assertTrue(optimum.hidden);
		assertFalse(t.directEntries[0].hidden);
		// AUTO SURROUND matches any 0x04xx mode under its 0xFF00 mask
		assertTrue(t.directEntries[0].isActiveMode(0x0401));
		assertFalse(t.directEntries[0].isActiveMode(0x0501));
	}

	@Test
	public void releaseEmptiesEveryList() {
		SurroundOptionTable t = new SurroundOptionTable();
		t.resetAll();
		java.util.ArrayList<TableEntry> first = t.category0Modes;
		t.release();
		assertNull(t.category0Modes);
		assertTrue(first.isEmpty());
		assertNull(t.find(0x0401));
	}
}
