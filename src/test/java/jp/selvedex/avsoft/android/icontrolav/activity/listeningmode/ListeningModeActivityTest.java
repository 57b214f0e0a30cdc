/*
 * Checks the listening mode screen against a receiver connected at its own loopback address. Each
 * test sets the list group in the shared MemoryManager settings and then builds the activity with
 * Robolectric. It waits for the status queries before clicking rows. The checks cover the command
 * the receiver got, the receiver's state, the status the app stores and the row marks.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * The listening mode screen against the stand-in receiver (its own loopback address and free
 * ports), the receiver connected the way the app connects a registered device.
 */
@RunWith(RobolectricTestRunner.class)
public class ListeningModeActivityTest {
	private static final String HOST = "127.0.0.31";

	private StartHost host;
	private Receiver receiver;
	private ListeningModeActivity screen;

	@Before
	public void setUp() throws Exception {
		host = new StartHost();
		// connectReceiver returns the receiver, whose received commands and state map the tests
		// read.
		receiver = host.connectReceiver(HOST);
		MemoryManager.getInstance().appStatus = Common.eAppStatus.APL_STATUS_ACTIVE;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * The group is written before the activity is built so the screen opens on that list. The wait
	 * needs the ?L query and a name other than the "-----" placeholder.
	 */
	private ListeningModeActivity open(int list) throws Exception {
		MemoryManager.getInstance().appSettings.listeningModeGroup = list;
		screen = Robolectric.buildActivity(ListeningModeActivity.class).setup().get();
		// the status chain: power, audio status, then the listening mode played (LM0101)
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?L") && !"-----".equals(name()), 5000));
		return screen;
	}

	private String name() {
		return ((TextView) screen.findViewById(R.id.TextViewListionMode)).getText().toString();
	}

	private ListView list() {
		return (ListView) screen.findViewById(R.id.ListViewListeningMode);
	}

	/**
	 * Searches by comparing the label with each adapter item, and fails with the label named when
	 * it is absent.
	 */
	private int rowOf(String label) {
		for (int i = 0; i < list().getAdapter().getCount(); i++) {
			if (label.equals(list().getAdapter().getItem(i))) {
				return i;
			}
		}
		throw new AssertionError(label + " not listed");
	}

	/**
	 * Renders the row afresh and reads the visibility of its selected mark.
	 */
	private boolean marked(int position) {
		View row = list().getAdapter().getView(position, null, list());
		return row.findViewById(R.id.ImageViewListeningModeSelected).getVisibility() == View.VISIBLE;
	}

	@Test
	public void pickingADirectModeSetsItAndTheNameFollowsTheReceiver() throws Exception {
		open(1);
		int action = rowOf("ACTION");
		assertTrue(!marked(action));

		list().performItemClick(null, action, action);

		// 101 = ACTION; the receiver plays 0x0201 and reports it (LM0201)
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("0101SR"), 3000));
		assertTrue(StartHost.waitFor(() -> "ACTION".equals(name()), 5000));
		// The receiver holds the text "0201" and the app stores 0x0201 (513). So the reported code
		// is read as hexadecimal, not as decimal 201.
		assertEquals("0201", receiver.state.get("LM"));
		assertEquals(0x0201, MemoryManager.getInstance().avrRemote.status.listeningMode);
		assertTrue(marked(action));
	}

	@Test
	public void theOtherListSelectsAGroupAndShowsItsModeInTheRow() throws Exception {
		open(0);
		RadioGroup radio = (RadioGroup) screen.findViewById(R.id.radiogroup);
		radio.check(R.id.radioitem_2);
		int advanced = rowOf("ADVANCED SURROUND");

		list().performItemClick(null, advanced, advanced);

		// ADVANCED SURROUND goes out as 0100SR; the receiver then reports 0x0201.
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("0100SR"), 3000));
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().avrRemote.status.listeningMode == 0x0201, 5000));
		// Gives the screen 300 ms to refresh the list after the status change before the row is
		// rendered.
		StartHost.run(300);
		View row = list().getAdapter().getView(advanced, null, list());
		assertEquals(View.VISIBLE, row.findViewById(R.id.ImageViewListeningModeSelected).getVisibility());
		// The row shows the same mode text as the screen's heading.
		assertEquals(name(), ((TextView) row.findViewById(R.id.TextViewCurrentListeningMode)).getText().toString());
		assertEquals(2, MemoryManager.getInstance().appSettings.listeningModeGroup);
	}

	@Test
	public void operationModeOneHidesTheSelectorAndShowsTheDirectList() throws Exception {
		// The model flag and the SSA value 1 are both set before open, because the query and the
		// choice of list happen while the screen starts.
		MemoryManager.getInstance().avrRemote.avrModel.operationModeSupported = true;
		receiver.state.put("SSA", "1");
		open(0);

		assertTrue(receiver.received.contains("?SSA"));
		assertEquals(View.GONE, screen.findViewById(R.id.LayoutRadioGroupListeningMode).getVisibility());
		assertTrue(screen.modeSource instanceof DirectModeListSource);
	}
}
