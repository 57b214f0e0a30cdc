package jp.selvedex.avsoft.android.icontrolav.activity.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * Input select reached from the portal's INPUT SELECT tab, the receiver registered and the
 * stand-ins running.
 */
@RunWith(RobolectricTestRunner.class)
public class InputSelectActivityTest {
	/** a loopback address of this test's own, so that runs beside other tests do not collide. */
	private static final String HOST = "127.0.0.41";

	private StartHost host;
	private Receiver receiver;
	private PortalActivity portal;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startStandInsAt(HOST, null);
		receiver = host.receiver;
		// zone 2 on, so its tab is enabled when it is the target zone
		receiver.state.put("APR", "0");
		portal = host.toPortal();
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?P"), 5000));
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** Opens INPUT SELECT and waits until its query round has asked the zone's input. */
	private InputSelectActivity open(String inputQuery) throws Exception {
		receiver.received.clear();
		InputSelectActivity screen = open(host, portal);
		assertTrue(StartHost.waitFor(() -> receiver.received.contains(inputQuery)
				&& screen.currentItems != null && screen.currentItems.size() > 0, 5000));
		return screen;
	}

	/** Opens INPUT SELECT from the portal's tab, tapped once. */
	static InputSelectActivity open(StartHost host, PortalActivity portal) throws Exception {
		// the tab is enabled once the portal's query round has the zone's power
		View tab = ((ViewGroup) portal.findViewById(R.id.portal_main_tabs)).getChildAt(1);
		assertTrue(StartHost.waitFor(tab::isEnabled, 5000));
		tab.performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof InputSelectActivity, 5000));
		return (InputSelectActivity) host.top;
	}

	static int positionOf(InputSelectActivity screen, int code) {
		for (int i = 0; i < screen.currentItems.size(); i++) {
			if (screen.currentItems.get(i).code == code) {
				return i;
			}
		}
		throw new AssertionError("input " + code + " not listed");
	}

	private static boolean checked(InputSelectActivity screen, int position) {
		View row = screen.inputList.getAdapter().getView(position, null, screen.inputList);
		return row.findViewById(R.id.ImageViewInputselSelected).getVisibility() == View.VISIBLE;
	}

	@Test
	public void tappingAnInputSwitchesTheMainZoneAndTheCheckFollows() throws Exception {
		InputSelectActivity screen = open("?F");
		int bd = positionOf(screen, 25);
		int dvd = positionOf(screen, 4);
		assertTrue(StartHost.waitFor(() -> checked(screen, bd), 3000));

		screen.inputList.performItemClick(null, dvd, dvd);

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("04FN"), 3000));
		assertTrue(StartHost.waitFor(() -> checked(screen, dvd) && !checked(screen, bd), 3000));
		assertEquals("04", receiver.state.get("FN"));
	}

	@Test
	public void zone2SwitchesWithItsOwnCommand() throws Exception {
		portal.findViewById(R.id.layout_zone).performClick();
		portal.findViewById(R.id.ButtonZone2).performClick();
		InputSelectActivity screen = open("?ZS");
		int satCbl = positionOf(screen, 6);

		screen.inputList.performItemClick(null, satCbl, satCbl);

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("06ZS"), 3000));
		assertTrue(StartHost.waitFor(() -> checked(screen, satCbl), 3000));
		assertEquals("06", receiver.state.get("Z2F"));
	}

	@Test
	public void hdmiOutPopOverSendsTheChoiceAndShowsTheReply() throws Exception {
		// the stand-in reports four HDMI outputs (?RGC)
		InputSelectActivity screen = open("?F");
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?HO")
				&& screen.hdmiOutLayout.getVisibility() == View.VISIBLE, 3000));

		screen.hdmiOutButton.performClick();
		assertEquals(View.VISIBLE, screen.hdmiOutPopOver.getVisibility());
		// "1 ON" is the second cell of the 1/2 group
		RadioGroup group = screen.mainHdmiOut4CellGroup;
		group.check(screen.mainHdmi4RadioIds[1]);

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("1HO"), 3000));
		assertTrue(StartHost.waitFor(() -> "1".equals(receiver.state.get("HO")), 3000));
		StartHost.run(300);
		assertEquals(screen.mainHdmi4RadioIds[1], group.getCheckedRadioButtonId());
	}
}
