/*
 * Checks the eco manager and its level detail screen against a stubs.Receiver at a fixed loopback
 * address. setUp reaches the portal, enables eco on the shared model, taps ECO, waits for the eco
 * screen, and then waits for its query round to end with ?STU. Each test acts on the screen's
 * views, then compares receiver.received and receiver.state with the values in MemoryManager's
 * ecoLevels and with the views' selection state.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.memory.EcoLevelInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * The eco manager and the eco level detail against the stand-in receiver, reached from the
 * portal's ECO button.
 */
@RunWith(RobolectricTestRunner.class)
public class EcoManagerActivityTest {
	private static final String HOST = "127.0.0.24";

	private StartHost host;
	private Receiver receiver;
	private EcoManagerActivity eco;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startStandInsAt(HOST, null);
		receiver = host.receiver;
		host.toPortal();
		// The flag goes on the shared model between reaching the portal and tapping ECO.
		MemoryManager.getInstance().avrRemote.avrModel.ecoEnabled = true;
		host.top.findViewById(R.id.eco_button).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof EcoManagerActivity, 3000));
		eco = (EcoManagerActivity) host.top;
		// the query round ends with standby-through
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?STU"), 5000));
		// Gives the replies that follow ?STU a little time to be handled before a test starts.
		StartHost.run(200);
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Every level cell reuses the same child ids, so tests first find the cell by its own id and
	 * then search inside it.
	 */
	private View levelCell(int id) {
		return eco.findViewById(id);
	}

	@Test
	public void minimumSendsItsSixSettingsAndTheIndicatorFollows() throws Exception {
		// Index 2 is the level that pairs with the Minimum cell, as the currentEcoLevel check
		// further down confirms.
		EcoLevelInfo minimum = MemoryManager.getInstance().ecoLevels[2];
		levelCell(R.id.LayoutEcoLevelMinimum).findViewById(R.id.ButtonEcoLevelCell).performClick();

		// The %02d format pads the value: a standby-through setting of 3 must arrive as 03STU.
		assertTrue(StartHost.waitFor(() -> receiver.received.contains(
				String.format("%02dSTU", minimum.userSettingStandbyThrough)), 3000));
		// The other five fields of the level are compared with the receiver's stored values; with
		// STU, that makes six.
		assertEquals(String.valueOf(minimum.userSettingNetworkStandby), receiver.state.get("STJ"));
		assertEquals(String.valueOf(minimum.userSettingHdmiSetup), receiver.state.get("STQ"));
		assertEquals(String.valueOf(minimum.userSettingHdmiCecControl), receiver.state.get("STR"));
		assertEquals(String.valueOf(minimum.userSettingHdmiARC), receiver.state.get("STT"));
		assertEquals(String.valueOf(minimum.userSettingHdmiPqlsMode), receiver.state.get("SVL"));
		// the re-reads 1.2 s later bring the receiver's values back: the indicator stays on Minimum
		StartHost.run(1600);
		assertEquals(2, eco.currentEcoLevel());
		assertEquals(View.VISIBLE, levelCell(R.id.LayoutEcoLevelMinimum).findViewById(R.id.ImageEcoLevelButtonCellSelected).getVisibility());
		assertEquals(View.INVISIBLE, levelCell(R.id.LayoutEcoLevelMaximum).findViewById(R.id.ImageEcoLevelButtonCellSelected).getVisibility());
	}

	@Test
	public void releasingTheMainZoneSliderSendsAutoPowerDown() throws Exception {
		SliderView slider = (SliderView) eco.findViewById(R.id.LayoutAutoPowerDownMainZone).findViewById(R.id.Slider);
		long now = SystemClock.uptimeMillis();
		float y = slider.getHeight() / 2f;
		// The press and release happen at the slider's right end (width - 1), halfway down, with
		// no move between them.
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));

		// the last main zone position is 60 min
		assertTrue(StartHost.waitFor(() -> "0600".equals(receiver.state.get("STY")), 3000));
		// Also checks that the command itself was received, not only that the receiver's state
		// holds 0600.
		assertTrue(receiver.received.contains("0600STY"));
	}

	@Test
	public void networkStandbyOffInTheDetailWaitsForTheConfirm() throws Exception {
		levelCell(R.id.LayoutEcoLevelMinimum).findViewById(R.id.ButtonEcoLevelDetail).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof EcoLevelDetailActivity, 3000));
		EcoLevelDetailActivity detail = (EcoLevelDetailActivity) host.top;
		StartHost.run(200);
		View row = detail.findViewById(R.id.IncludeNetworkStandby);
		// Network standby is switched on first so that switching it off is a real change; received
		// is then cleared so later checks see only new lines.
		row.findViewById(R.id.RadioButtonOn).performClick();
		assertTrue(StartHost.waitFor(() -> "1".equals(receiver.state.get("STJ")), 3000));
		receiver.received.clear();

		row.findViewById(R.id.RadioButtonOff).performClick();
		StartHost.run(300);
		// After 300 ms the off command has still not gone out; the confirm dialog is showing
		// instead.
		assertFalse(receiver.received.contains("0STJ"));
		assertTrue(detail.dialogManager.getDialog().isShowing());

		// Only the dialog's right button sends 0STJ and stores 0 in the Minimum level.
		detail.dialogManager.getRightButton().performClick();
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("0STJ"), 3000));
		assertEquals(0, MemoryManager.getInstance().ecoLevels[2].userSettingNetworkStandby);
	}

	@Test
	public void ecoMode1SetsItsListeningModeAndTheCellFollowsTheReport() throws Exception {
		View mode1 = eco.findViewById(R.id.LayoutEcoMode1);
		long now = SystemClock.uptimeMillis();
		// A down and an up at (1, 1) inside the cell, 50 ms apart, act as a tap.
		mode1.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		mode1.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("0212SR"), 3000));
		// the receiver reports the eco listening mode as LM0212 (530); the re-read 1.2 s later keeps it
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().avrRemote.status.listeningMode == 530, 3000));
		StartHost.run(1600);
		// Only the Mode 1 cell is selected; the Mode 2 cell is not.
		assertTrue(mode1.isSelected());
		assertFalse(eco.findViewById(R.id.LayoutEcoMode2).isSelected());
	}
}
