/*
 * Reaches ToneBalanceActivity through ControlActivityTest.open and the control screen's pop-over,
 * then works its radio items and sliders with synthetic touches. Each test checks the value the
 * receiver stub stores and the value the screen shows. open() is public and static so other tests
 * can reuse it. It waits until a given query, the last of the screen's round, has reached the
 * receiver, then runs 200 ms more so the replies are applied. setUp registers the receiver, so the
 * app connects as it starts.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivityTest;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * The Tone/Balance screen as the control screen's pop-over opens it, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ToneBalanceActivityTest {
	private StartHost host;
	private Receiver receiver;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startRegistered();
		receiver = host.receiver;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** Control screen of the zone, then its pop-over's Tone/Balance; waits for the last query. */
	public static ToneBalanceActivity open(StartHost host, int zoneButton, String lastQuery) throws Exception {
		ControlActivity control = ControlActivityTest.open(host, zoneButton);
		StartHost.tap(control, R.id.ButtonCallPopOver);
		StartHost.tap(control, R.id.ButtonToneBalance);
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof ToneBalanceActivity, 3000));
		assertTrue(StartHost.waitFor(() -> host.standIns.receiver.received.contains(lastQuery), 5000));
		StartHost.run(200);
		return (ToneBalanceActivity) host.top;
	}

	/** Touches the slider of the row at the fraction (0 left end .. 1 right end) and lets go. */
	private static void slide(View row, float fraction) {
		View slider = row.findViewById(R.id.SliderToneBalance);
		// Using width - 1 keeps the touch inside the view: fraction 1 on a 300 px slider lands at
		// x = 299, the last pixel, not 300.
		float x = fraction * (slider.getWidth() - 1);
		float y = slider.getHeight() / 2.0f;
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point 50 ms apart make a tap, not a drag; both events are
		// recycled once dispatched.
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		slider.dispatchTouchEvent(down);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		slider.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	private static String value(View row) {
		return ((TextView) row.findViewById(R.id.TextNowToneBalanceItemValue)).getText().toString();
	}

	@Test
	public void toneOnSendsToAndIsReadBack() throws Exception {
		ToneBalanceActivity tone = open(host, 0, "?TR");
		View cover = tone.findViewById(R.id.ViewInvalidToneSlider);
		// stand-in tone 0 = BYPASS: the sliders are covered
		assertEquals(View.VISIBLE, cover.getVisibility());
		// The log size is taken before the tap, so the re-read check below sees only queries sent
		// after it.
		int received = receiver.received.size();

		tone.findViewById(R.id.radioitem_1).performClick();

		assertTrue(StartHost.waitFor(() -> "1".equals(receiver.state.get("TO")), 3000));
		// With tone on, the cover over the sliders is hidden.
		assertEquals(View.INVISIBLE, cover.getVisibility());
		// re-read 1.2 s later
		assertTrue(StartHost.waitFor(() -> receiver.receivedSince(received).contains("?TO"), 3000));
	}

	@Test
	public void bassSliderSendsSixMinusTheLevel() throws Exception {
		ToneBalanceActivity tone = open(host, 0, "?TR");
		View bass = tone.findViewById(R.id.LayoutToneBass);

		slide(bass, 1.0f);

		// +6 dB is sent as 00BA
		assertTrue(StartHost.waitFor(() -> "00".equals(receiver.state.get("BA")), 3000));
		// The right end shows 6 on screen while the receiver stores 00.
		assertEquals("6", value(bass));
	}

	@Test
	public void zone2LeftChannelLevel() throws Exception {
		// Set before open(), so the zone 2 screen's first reads see this value.
		receiver.state.put("APR", "0");
		ToneBalanceActivity tone = open(host, R.id.ButtonZone2, "?ZGER__");
		View left = tone.findViewById(R.id.LayoutBalanceLch);
		assertEquals("0", value(left));

		slide(left, 0.0f);

		// -12 dB is sent as L__38ZGE
		assertTrue(StartHost.waitFor(() -> "38".equals(receiver.state.get("ZGEL__")), 3000));
		// The raw command puts the channel first, then the level, then the command letters.
		assertTrue(receiver.received.contains("L__38ZGE"));
		assertEquals("-12", value(left));
	}

	@Test
	public void theBalanceRangesStayAfterAPauseBeforeTheRoundIsDone() throws Exception {
		receiver.state.put("APR", "0");
		ToneBalanceActivity tone = open(host, R.id.ButtonZone2, "?ZGER__");
		View left = tone.findViewById(R.id.LayoutBalanceLch);
		assertEquals("-12", ((TextView) left.findViewById(R.id.TextToneBalanceSliderMin)).getText().toString());
		// as while the query round is still running, or after a reconnect
		MemoryManager.getInstance().changedFlags[14] = false;

		// After a pause and resume with the flag cleared, the range label and the balance slider
		// group must stay as they were.
		host.pauseAndResumeTop();

		assertEquals("-12", ((TextView) left.findViewById(R.id.TextToneBalanceSliderMin)).getText().toString());
		assertEquals(View.VISIBLE, tone.findViewById(R.id.LayoutGroupBalanceSlider).getVisibility());
	}
}
