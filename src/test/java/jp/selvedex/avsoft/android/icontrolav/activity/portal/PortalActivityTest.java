/*
 * Checks the portal screen that the start reaches with the receiver registered. The setup waits
 * for the power query ?P, so each test begins after the resume query round. The tests tap tabs and
 * buttons and read the next started intent from Robolectric's shadow application. They also check
 * the zone popover, the HDZONE cell that follows the receiver's SVZ messages, and the back key
 * path through the stack root.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.control.ControlActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The portal as the start reaches it with the receiver registered and the stand-ins running.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalActivityTest {
	private StartHost host;
	private PortalActivity portal;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startRegistered();
		portal = host.toPortal();
		// The query round on resume: main power reaches the receiver.
		assertTrue(StartHost.waitFor(() -> host.standIns.receiver.received.contains("?P"), 5000));
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Pops the next queued started-activity intent, or returns null when none is left.
	 */
	private Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void aTabOpensItsScreen() throws Exception {
		ViewGroup mainTabs = (ViewGroup) portal.findViewById(R.id.portal_main_tabs);
		// CONTROL is the first main tab; the screen starts when the bar's slide has ended.
		mainTabs.getChildAt(0).performClick();
		// A one-element array lets the polling lambda keep the intent it popped, since captured
		// locals must be effectively final.
		final Intent[] started = new Intent[1];
		assertTrue(StartHost.waitFor(() -> (started[0] = nextStarted()) != null, 3000));
		assertEquals(ControlActivity.class.getName(), started[0].getComponent().getClassName());
	}

	@Test
	public void theZonePopoverSelectsTheTargetZone() throws Exception {
		View cover = portal.findViewById(R.id.CoverZonePopOver);
		portal.findViewById(R.id.layout_zone).performClick();
		assertEquals(View.VISIBLE, cover.getVisibility());

		portal.findViewById(R.id.ButtonZone2).performClick();

		assertEquals(View.INVISIBLE, cover.getVisibility());
		assertEquals("Zone2", ((TextView) portal.findViewById(R.id.target_zone)).getText().toString());
		// Outside the main zone the sub tabs are off.
		ViewGroup subTabs = (ViewGroup) portal.findViewById(R.id.portal_sub_tabs);
		assertFalse(subTabs.getChildAt(0).isEnabled());
	}

	@Test
	public void hdzoneIsOfferedWhileTheHdmiOutIsAssignedToItAndLeftWhenItIsNot() throws Exception {
		stubs.Receiver receiver = host.standIns.receiver;
		// The HDZONE cell starts hidden while the HDMI out belongs to the main zone.
		View hdzone = portal.findViewById(R.id.LayoutZone4Cell);
		// stand-in SVZ0: the HDMI out is assigned to the main zone
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?SVZ"), 3000));
		assertEquals(View.GONE, hdzone.getVisibility());

		// The state change makes later SVZ queries answer 1, and send pushes the change to the app
		// unasked.
		receiver.state.put("SVZ", "1");
		receiver.send("SVZ1");
		assertTrue(StartHost.waitFor(() -> hdzone.getVisibility() == View.VISIBLE, 3000));
		portal.findViewById(R.id.layout_zone).performClick();
		portal.findViewById(R.id.ButtonZone4).performClick();
		// Choosing the HDZONE cell makes mode 3 the target zone setting.
		assertEquals(3, MemoryManager.getInstance().appSettings.mode);

		// assigned back to the main zone: the app returns to the main zone's portal
		receiver.send("SVZ0");
		// Both the mode returning to 0 and the portal being on top are waited for.
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().appSettings.mode == 0
				&& host.follow() == portal, 3000));
		assertEquals("Main", ((TextView) portal.findViewById(R.id.target_zone)).getText().toString());
	}

	@Test
	public void theSettingsButtonOpensTheSettings() throws Exception {
		// Drains queued intents so that the one read after the click is the one the settings
		// button started.
		while (nextStarted() != null) {
		}
		portal.findViewById(R.id.setting_button).performClick();
		Intent started = nextStarted();
		assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void backLeavesTheAppThroughTheStackRoot() throws Exception {
		// Drains earlier intents so that follow reaches the activity started by the back key.
		while (nextStarted() != null) {
		}
		portal.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

		assertTrue(portal.isFinishing());
		// Back leaves a save pending in the shared MemoryManager before the stack root takes over.
		assertTrue(MemoryManager.getInstance().pendingSave);
		Activity root = host.follow();
		assertTrue(root instanceof StackRootActivity);
		// The stack root saves and finishes: the app has ended.
		assertTrue(root.isFinishing());
	}
}
