/*
 * Drives StartingActivity under Robolectric through each start path: a first start with no
 * receiver registered, demo mode, a registered receiver that answers, and a registered receiver
 * that does not answer, whose error dialog leads on to demo or to SelectProductActivity. setUp
 * builds a fresh StartHost and tearDown stops it after every test. The checks read view visibility
 * and enabled state, fields of the MemoryManager singleton, and the query strings the stub
 * receiver has recorded. StartHost.waitFor polls a condition up to a time limit, because the
 * connection work finishes asynchronously.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.products.SelectProductActivity;
import jp.selvedex.avsoft.android.controlpoint.ControlPoint;
import stubs.Receiver;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start from the launcher, against the stand-in receiver and player.
 */
@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {
	/**
	 * Gives access to the stub devices (standIns), the top activity (top, follow()) and the timing
	 * helpers.
	 */
	private StartHost host;

	@Before
	public void setUp() {
		host = new StartHost();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	@Test
	public void firstStartShowsTheSelectPanelAndOkConnectsToTheTickedReceiver() throws Exception {
		// The stub devices run before launch, so they are already up when OK starts the
		// connection.
		host.startStandIns(0);
		final StartingActivity start = host.launch();

		assertEquals(View.VISIBLE, start.findViewById(R.id.FrameLytSelStartPanel).getVisibility());
		// OK stays disabled until a product is ticked.
		assertFalse(start.findViewById(R.id.ButtonSelectOK).isEnabled());
		// A tap on the label ticks the box, which registers the receiver and enables OK.
		start.findViewById(R.id.TextAVR).performClick();
		assertTrue(((CheckBox) start.findViewById(R.id.CheckBoxAVR)).isChecked());
		// Ticking the AVR box marks MemoryManager category 0 ready; the demo test shows category 1
		// as the second product.
		assertTrue(MemoryManager.getInstance().getCategory(0).ready);
		assertTrue(start.findViewById(R.id.ButtonSelectOK).isEnabled());

		start.findViewById(R.id.ButtonSelectOK).performClick();
		assertEquals(View.VISIBLE, start.findViewById(R.id.LinearLytOpeningProgress).getVisibility());
		// follow() is polled until the started activity is PortalActivity; the 15 s limit covers
		// the connection as well as the screen change.
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 15000));
		// A non-empty log shows that the connection reached the stub receiver.
		assertFalse(host.standIns.receiver.received.isEmpty());
	}

	@Test
	public void demoStartsDemoModeWithoutTheDevices() throws Exception {
		// No stub devices are started here, so demo has to reach the portal with nothing to
		// connect to.
		final StartingActivity start = host.launch();

		start.findViewById(R.id.ButtonSelectDemo).performClick();

		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 15000));
		assertTrue(MemoryManager.getInstance().demoMode);
		// With nothing ticked, demo takes both products.
		assertTrue(MemoryManager.getInstance().getCategory(0).ready);
		assertTrue(MemoryManager.getInstance().getCategory(1).ready);
	}

	@Test
	public void aRegisteredReceiverLeadsToThePortal() throws Exception {
		// A stored receiver makes launch skip the select panel and connect at once, as the next
		// two asserts check.
		host.startRegistered();
		StartingActivity start = host.launch();

		assertEquals(View.VISIBLE, start.findViewById(R.id.LinearLytOpeningProgress).getVisibility());
		assertEquals(View.INVISIBLE, start.findViewById(R.id.FrameLytSelStartPanel).getVisibility());
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 15000));
		// The portal asks for the main power when it comes up.
		assertTrue(StartHost.waitFor(() -> host.standIns.receiver.received.contains("?P"), 5000));
	}

	/** Starts with a registered receiver that does not answer, up to the error dialog. */
	private StartingActivity startToTheErrorDialog() throws Exception {
		// The receiver is registered but no stub is started, so the connection fails; the 20 s
		// limit allows the failed attempt to run its course before the dialog shows.
		StartHost.registerReceiver();
		final StartingActivity start = host.launch();
		assertTrue(StartHost.waitFor(() -> start.dialogManager.getDialog() != null && start.dialogManager.getDialog().isShowing(), 20000));
		return start;
	}

	@Test
	public void anUnreachableReceiverOffersSelectProductDemoOrRetry() throws Exception {
		StartingActivity start = startToTheErrorDialog();
		Button selectProduct = start.dialogManager.getTopButton();
		// Labels are compared through getString, so the check holds in any locale.
		assertEquals(start.getString(R.string.select_product), selectProduct.getText().toString());
		assertEquals(start.getString(R.string.demo_mode), start.dialogManager.getMiddleButton().getText().toString());
		assertEquals(start.getString(R.string.retry), start.dialogManager.getBottomButton().getText().toString());

		// Demo from the dialog goes on to the portal in demo mode.
		start.dialogManager.getMiddleButton().performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 15000));
		assertTrue(MemoryManager.getInstance().demoMode);
	}

	/**
	 * On from the start's error dialog to Select product; the search then looks where the test's
	 * receiver will be.
	 */
	private SelectProductActivity selectProductFromTheStartDialog() throws Exception {
		StartingActivity start = startToTheErrorDialog();
		// Set before the Select product tap, so it is already in place when the next screen
		// searches.
		System.setProperty(ControlPoint.SEARCH_PROPERTY, "127.0.0.64:1900");

		start.dialogManager.getTopButton().performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SelectProductActivity, 5000));
		// host.top holds the activity that follow() has just returned.
		return (SelectProductActivity) host.top;
	}

	/** Searches with the Update button and taps the first receiver found. */
	private static void updateAndTapTheFirstRow(SelectProductActivity select, Receiver receiver) throws Exception {
		ListView list = (ListView) select.findViewById(R.id.ListViewItemList);
		select.findViewById(R.id.ButtonSettingPselUpdate).performClick();
		// Waits until the list shows more than one row.
		assertTrue(StartHost.waitFor(() -> list.getChildCount() > 1, 15000));
		StartHost.run(1000);
		// After a second to settle, finding the receiver must not yet have sent ?RGD; that query
		// has to come from the tap below.
		assertFalse(receiver.received.contains("?RGD"));
		list.performItemClick(list.getChildAt(0), 0, 0);
	}

	@Test
	public void selectProductFromTheDialogSearchesAndATapConnectsToTheFoundReceiver() throws Exception {
		SelectProductActivity select = selectProductFromTheStartDialog();
		// Nothing answers yet: the search ends in the "not found" line.
		select.findViewById(R.id.ButtonSettingPselUpdate).performClick();
		assertTrue(StartHost.waitFor(() -> View.VISIBLE == select.findViewById(R.id.TextViewDeviceNotFound).getVisibility(), 15000));

		// The server starts only after the first search has failed, at the same host address as
		// the search property, so the second Update finds it.
		Receiver receiver = host.serve(new Receiver("127.0.0.64", 8102, 8080));
		updateAndTapTheFirstRow(select, receiver);

		// Both conditions must hold after the tap: connection state 1 reads 0 and the stub has
		// received ?RGD.
		assertTrue(StartHost.waitFor(() -> select.communication.getConnectionState(1) == 0 && receiver.received.contains("?RGD"), 15000));
	}

	@Test
	public void aTappedReceiverOfAnOlderTypeIsRefusedAndOkOpensTheMarketSearch() throws Exception {
		SelectProductActivity select = selectProductFromTheStartDialog();
		Receiver receiver = host.serve(new Receiver("127.0.0.64", 8102, 8080));
		// RGD number 001: remote type 2, which this app leaves to its earlier edition.
		receiver.state.put("RGD", "<001><STUB/" + Receiver.MODEL + ">");
		updateAndTapTheFirstRow(select, receiver);

		assertTrue(StartHost.waitFor(() -> select.dialogManager.getDialog() != null && select.dialogManager.getDialog().isShowing(), 20000));
		assertEquals(5, select.dialogManager.getDialogId());
		// The right button stores the market search URI in MemoryManager.lastSelection, which is
		// what the next line checks.
		select.dialogManager.getRightButton().performClick();
		assertEquals("market://search?q=pname:jp.selvedex.avsoft.android.icontrolav2012", MemoryManager.getInstance().lastSelection);
	}
}
