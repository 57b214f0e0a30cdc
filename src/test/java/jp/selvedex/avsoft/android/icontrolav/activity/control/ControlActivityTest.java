package jp.selvedex.avsoft.android.icontrolav.activity.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.videomode.VideoModeActivity;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * The control screen as the CONTROL tab of the portal opens it, against the stand-in receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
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

	/**
	 * Starts the app, picks the zone in the portal (0: stays on main) and opens the CONTROL tab;
	 * returns once the screen's query round has asked for the zone's volume.
	 */
	public static ControlActivity open(StartHost host, int zoneButton) throws Exception {
		PortalActivity portal = host.toPortal();
		if (zoneButton != 0) {
			portal.findViewById(R.id.layout_zone).performClick();
			portal.findViewById(zoneButton).performClick();
		}
		((ViewGroup) portal.findViewById(R.id.portal_main_tabs)).getChildAt(0).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof ControlActivity, 5000));
		String volume = zoneButton == 0 ? "?V" : "?ZV";
		assertTrue(StartHost.waitFor(() -> host.standIns.receiver.received.contains(volume), 5000));
		StartHost.run(200);
		return (ControlActivity) host.top;
	}

	private static String text(ControlActivity control) {
		return ((TextView) control.findViewById(R.id.TextNowVolume)).getText().toString();
	}

	/** Drags a finger round the dial, 6 % of a turn a step, clockwise for steps > 0. */
	private static void turnDial(View dial, int steps) {
		float cx = dial.getWidth() / 2.0f;
		float cy = dial.getHeight() / 2.0f;
		float r = dial.getWidth() * 0.25f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i <= Math.abs(steps); i++) {
			// from the right of the dial (a quarter turn), away from the top where a turn wraps
			double a = Math.toRadians(90 + 3.6 * 6 * i * Math.signum(steps));
			MotionEvent ev = MotionEvent.obtain(t, t + i * 10, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					cx + (float) (r * Math.sin(a)), cy - (float) (r * Math.cos(a)), 0);
			dial.dispatchTouchEvent(ev);
			ev.recycle();
		}
		MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, cx + r, cy, 0);
		dial.dispatchTouchEvent(up);
		up.recycle();
	}

	@Test
	public void powerSwitchTurnsTheMainZoneOn() throws Exception {
		// main zone off, zone 2 on, so not every zone is off
		receiver.state.put("PWR", "1");
		receiver.state.put("APR", "0");
		ControlActivity control = open(host, 0);
		CheckBox power = (CheckBox) control.findViewById(R.id.CheckBoxPower);
		assertFalse(power.isChecked());

		power.performClick();

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("PO"), 3000));
		assertEquals("0", receiver.state.get("PWR"));
		// the switch follows the reply; the zone being on, its volume is asked for and shown
		assertTrue(StartHost.waitFor(() -> power.isChecked() && "-40.0 dB".equals(text(control)), 3000));
	}

	@Test
	public void poweringOnAfterTheQueryRoundAsksForTheVolumeAgain() throws Exception {
		receiver.state.put("PWR", "1");
		receiver.state.put("APR", "0");
		ControlActivity control = open(host, 0);
		// the volume changed while the zone was off: only a new ?V shows it (101 = -30.0 dB)
		receiver.state.put("VOL", "101");

		((CheckBox) control.findViewById(R.id.CheckBoxPower)).performClick();

		assertTrue(StartHost.waitFor(() -> "-30.0 dB".equals(text(control)), 3000));
	}

	@Test
	public void draggingTheDialStepsTheVolumeAndTheTextFollows() throws Exception {
		ControlActivity control = open(host, 0);
		// stand-in volume 081 = -40.0 dB
		assertEquals("-40.0 dB", text(control));

		turnDial(control.findViewById(R.id.LayoutVolume), 2);

		assertTrue(StartHost.waitFor(() -> "083".equals(receiver.state.get("VOL")), 3000));
		assertTrue(StartHost.waitFor(() -> "-39.0 dB".equals(text(control)), 3000));
	}

	@Test
	public void muteSwitchMutesTheMainZone() throws Exception {
		ControlActivity control = open(host, 0);
		CheckBox mute = (CheckBox) control.findViewById(R.id.CheckBoxMute);
		assertFalse(mute.isChecked());

		mute.performClick();

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("MO"), 3000));
		assertEquals("0", receiver.state.get("MUT"));
		assertTrue(StartHost.waitFor(mute::isChecked, 3000));
	}

	@Test
	public void thePopOversVideoModeOpensTheVideoSettings() throws Exception {
		ControlActivity control = open(host, 0);
		// the operation mode (?SSA, 0 = expert) lets the video settings show
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?SSA")
				&& control.findViewById(R.id.ButtonVideoMode).isEnabled(), 3000));

		StartHost.tap(control, R.id.ButtonCallPopOver);
		StartHost.tap(control, R.id.ButtonVideoMode);

		assertTrue(StartHost.waitFor(() -> host.follow() instanceof VideoModeActivity, 3000));
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?VTA"), 3000));
	}

	@Test
	public void zone2DialStepsTheZone2Volume() throws Exception {
		receiver.state.put("APR", "0");
		ControlActivity control = open(host, R.id.ButtonZone2);
		// stand-in zone 2 volume 41 = -40.0 dB
		assertEquals("-40.0 dB", text(control));

		turnDial(control.findViewById(R.id.LayoutVolume), -1);

		assertTrue(StartHost.waitFor(() -> "40".equals(receiver.state.get("ZV")), 3000));
		assertTrue(receiver.received.contains("ZD"));
		assertTrue(StartHost.waitFor(() -> "-41.0 dB".equals(text(control)), 3000));
	}

	@Test
	public void allZonesOffShowsTheTurnOnDialogWhoseButtonGoesToThePortal() throws Exception {
		// a receiver not operable in standby (?RGC character 3, network power, off)
		receiver.state.put("RGC", "0" + receiver.state.get("RGC").substring(1));
		ControlActivity control = open(host, 0);
		CheckBox power = (CheckBox) control.findViewById(R.id.CheckBoxPower);

		// the only zone on is switched off
		power.performClick();

		assertTrue(StartHost.waitFor(() -> control.dialogManager.getDialog() != null && control.dialogManager.getDialog().isShowing(), 3000));
		// the dialog follows the switch, not the reply: the stand-in may take a moment for PF
		assertTrue(StartHost.waitFor(() -> "1".equals(receiver.state.get("PWR")), 3000));
		control.dialogManager.getSingleButton().performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 3000));
	}
}
