/*
 * Checks the reply lines that InputControl makes up in demo mode for an input's browsing list.
 * setInputSource selects the input by code, setDemoList adds the list's lines to the caller's
 * list, setDemoData adds the lines for the next level after an item is chosen, and setDemoFooter
 * adds the item-label reply. Between calls the test clears the list, so indexes count only the new
 * lines.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The receiver replies that demo mode fabricates for the browsing lists of an input. */
@RunWith(RobolectricTestRunner.class)
public class DemoBrowsingListTest {
	private Context ctx;
	/**
	 * A new control for every test; tearDown releases it.
	 */
	private InputControl control;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		control = new InputControl();
	}

	@After
	public void tearDown() {
		control.release();
	}

	@Test
	public void usbListOpensAndSelectingGoesDeeper() {
		// Input 17 has a demo browsing list; input 33 in the next test does not.
		control.setInputSource(17, ctx);
		ArrayList<String> lines = new ArrayList<String>();
		control.setDemoList(lines);
		assertEquals("GBI08", lines.get(0));
		assertTrue(lines.get(1).startsWith("GCI"));
		assertEquals("GEI01001\"Music\"", lines.get(3));

		// selecting the first item shows the next level
		lines.clear();
		// Item numbers start at 1 here, so 1 selects the first entry of the list just shown.
		control.setDemoData(1, lines);
		assertEquals("GEI01001\"USB\"", lines.get(3));

		// the item labels of the list (reply to ?GIA)
		lines.clear();
		control.setDemoFooter(lines);
		assertEquals("GIB000010000101003\"USB\"000\"\"", lines.get(0));
	}

	@Test
	public void inputWithoutDemoListSaysNotAvailable() {
		control.setInputSource(33, ctx);
		ArrayList<String> lines = new ArrayList<String>();
		control.setDemoList(lines);
		assertEquals("GBH08", lines.get(0));
		// The text of the reply comes from a string resource, so it follows the device locale.
		String message = ctx.getString(R.string.not_available_on_demo);
		assertEquals("GEH01000\"" + message + "\"", lines.get(3));
		assertEquals("GHH99", lines.get(lines.size() - 1));
	}

	@Test
	public void tunerListsThePresetNames() {
		control.setInputSource(2, ctx);
		ArrayList<String> lines = new ArrayList<String>();
		control.setDemoList(lines);
		// 63 lines, one for each preset name: 7 groups A to G times 9 numbers, from A1 first to G9
		// last.
		assertEquals(63, lines.size());
		assertEquals("TQA1\"\"Preset Name of [A1]\"\"", lines.get(0));
		assertEquals("TQG9\"\"Preset Name of [G9]\"\"", lines.get(62));
	}
}
