/*
 * Checks that when the receiver's link drops while the portal is showing, the portal raises the
 * network error dialog with its title, the AVR error line and the error code. It then checks that
 * the middle Demo button leads to a new portal in demo mode. setUp starts a Receiver on the test's
 * own loopback address and saves it into category 0 as a manually entered device. It then launches
 * the app through StartHost and waits until the receiver has seen the portal's ?P query.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Receiver;

/**
 * The receiver dropping the link while the portal is up: the network-error dialog every screen
 * shows, and its Demo button.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorDialogTest {
	// a loopback address of this test's own, so the stand-in's fixed ports collide with no one
	private static final String HOST = "127.0.0.47";

	private StartHost host;
	private Receiver receiver;
	private PortalActivity portal;

	@Before
	public void setUp() throws Exception {
		host = new StartHost();
		// Started through serve, so host.stop stops it as well; port 8102 matches the portNumber
		// saved below.
		receiver = host.serve(new Receiver(HOST, 8102, 8080));
		// the receiver as the manual IP entry registers it
		Application app = RuntimeEnvironment.getApplication();
		MemoryManager memory = MemoryManager.getInstance();
		// The load, edit, saveCategoryInfo, release order is the one StartHost.registerReceiver
		// follows, here with a manual address instead of the search.
		memory.load(app);
		DeviceMemory avr = memory.getCategory(0);
		avr.ready = true;
		avr.connectType = Common.eSettingIpAddress.IP_ADDRESS_MANUAL;
		avr.manualDevice = new DeviceInfo();
		avr.manualDevice.ipAddress = HOST;
		avr.manualDevice.portNumber = 8102;
		avr.manualDevice.deviceId = "BB";
		avr.manualDevice.macAddress = "02:00:00:00:00:01";
		avr.manualDevice.modelName = Receiver.MODEL;
		avr.manualDevice.friendlyName = Receiver.MODEL;
		avr.manualDevice.productName = Receiver.MODEL;
		avr.manualDevice.companyName = "";
		avr.manualDevice.serialNumber = "";
		memory.saveCategoryInfo(app);
		memory.release();

		portal = host.toPortal();
		// the portal's query round went over the live link
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?P"), 5000));
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Gathers the text of every TextView under the view, depth first, one per line, so one
	 * contains check covers the whole dialog; other views add nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				all.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return all.toString();
	}

	@Test
	public void theReceiverDroppingTheLinkShowsTheNetworkErrorDialogAndDemoGoesToTheDemoPortal() throws Exception {
		// Stopping the receiver ends the link from its side while the portal is still up.
		receiver.stop();

		// The bound of 10000 is raised to MIN_WAIT_MS by waitFor, so the dialog has up to 15
		// seconds to appear.
		assertTrue(StartHost.waitFor(() -> portal.dialogManager.getDialog() != null
				&& portal.dialogManager.getDialog().isShowing(), 10000));
		Dialog dialog = portal.dialogManager.getDialog();
		String shown = texts(dialog.getWindow().getDecorView());
		assertTrue(shown, shown.contains(portal.getString(R.string.network_error_title)));
		assertTrue(shown, shown.contains("AVR:" + portal.getString(R.string.error)));
		// category 0 (1xx), code 11: the driver reported the link down
		assertTrue(shown, shown.contains("(Error Code : B") && shown.contains("111)"));
		assertEquals(portal.getString(R.string.demo_mode), portal.dialogManager.getMiddleButton().getText().toString());

		portal.dialogManager.getMiddleButton().performClick();

		// follow keeps the task up to date; the new top must be a PortalActivity other than the
		// one that showed the dialog.
		assertTrue(StartHost.waitFor(() -> host.follow() != portal && host.top instanceof PortalActivity, 15000));
		assertNotSame(portal, host.top);
		// Demo mode is read from the MemoryManager singleton, which shutDownApp clears again in
		// tearDown.
		assertTrue(MemoryManager.getInstance().demoMode);
	}
}
