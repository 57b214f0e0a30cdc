package jp.selvedex.avsoft.android.icontrolav.activity.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;
import stubs.UpdateServer;

/**
 * Input control, reached from input select's sub-button of the input the receiver plays, against
 * the stand-in receiver's browsing lists (Music/, Playlists/, Radio/ at the top) and preset names.
 */
@RunWith(RobolectricTestRunner.class)
public class InputControlActivityTest {
	/** a loopback address of this test's own, so that runs beside other tests do not collide. */
	private static final String HOST = "127.0.0.42";

	private StartHost host;
	private Receiver receiver;
	private InputControlActivity screen;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startStandInsAt(HOST, null);
		receiver = host.receiver;
	}

	/** Opens the control screen of the input (code) the receiver plays. */
	private void open(int input) throws Exception {
		receiver.state.put("FN", String.format("%02d", input));
		InputSelectActivity select = InputSelectActivityTest.open(host, host.toPortal());
		assertTrue(StartHost.waitFor(() -> select.currentItems != null && select.getCurrentInputCode() == input, 5000));
		// the row's sub-button of the current input opens its control screen at once
		select.selectInputAt(InputSelectActivityTest.positionOf(select, input));
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof InputControlActivity, 5000));
		screen = (InputControlActivity) host.top;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private ListView list() {
		return (ListView) screen.findViewById(R.id.ListViewContent);
	}

	private String title(int position) {
		View cell = list().getAdapter().getView(position, null, list());
		return ((TextView) cell.findViewById(R.id.ItemTitle)).getText().toString();
	}

	@Test
	public void browsingTheNetworkListOpensAFolder() throws Exception {
		open(38);
		assertTrue(StartHost.waitFor(() -> screen.findViewById(R.id.ListViewContent) != null
				&& list().getAdapter().getCount() == 3, 5000));
		assertEquals("Music", title(0));
		// the screen of the network list (letter H) was asked for
		assertTrue(receiver.received.contains("?GAH"));

		// "Playlists" is the second line of the window
		InputControlListPresenter presenter = (InputControlListPresenter) screen.currentController;
		presenter.onItemClick(1, list().getAdapter().getView(1, null, list()));

		assertTrue(StartHost.waitFor(() -> receiver.received.contains("00002GIH"), 3000));
		assertTrue(StartHost.waitFor(() -> list().getAdapter().getCount() == 1 && "Evening Mix".equals(title(0)), 3000));
	}

	@Test
	public void spotifysDownloadWithNoStoreAppLeavesTheScreenUp() throws Exception {
		// the basic info names Spotify's package
		UpdateServer update = new UpdateServer();
		update.start();
		try {
			open(38);
			// no Spotify app: the tab offers the download
			screen.findViewById(R.id.ButtonSpotify).performClick();
			assertTrue(screen.dialogManager.getDialog().isShowing());

			// no store app either
			screen.dialogManager.getLeftButton().performClick();

			assertFalse(screen.isFinishing());
		} finally {
			update.stop();
		}
	}

	@Test
	public void returnKeyGoesBackToTheTopList() throws Exception {
		open(38);
		assertTrue(StartHost.waitFor(() -> screen.findViewById(R.id.ListViewContent) != null
				&& list().getAdapter().getCount() == 3, 5000));
		// no return at the top of the list
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.LayoutButtonReturn).getVisibility());
		InputControlListPresenter presenter = (InputControlListPresenter) screen.currentController;
		presenter.onItemClick(0, list().getAdapter().getView(0, null, list()));
		assertTrue(StartHost.waitFor(() -> "Track One".equals(title(0))
				&& screen.findViewById(R.id.LayoutButtonReturn).getVisibility() == View.VISIBLE, 3000));

		screen.findViewById(R.id.ButtonReturn).performClick();

		// the network Return key (31)
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("31GKH"), 3000));
		assertTrue(StartHost.waitFor(() -> list().getAdapter().getCount() == 3 && "Music".equals(title(0)), 3000));
	}

	@Test
	public void usbSecondLevelRowsAreRangeFetchedFromTheUsbList() throws Exception {
		// iPod/USB (17), list letter I
		open(17);
		assertTrue(StartHost.waitFor(() -> screen.findViewById(R.id.ListViewContent) != null
				&& list().getAdapter().getCount() == 3, 5000));
		InputControlListPresenter presenter = (InputControlListPresenter) screen.currentController;
		presenter.onItemClick(0, list().getAdapter().getView(0, null, list()));
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("00001GII"), 3000));

		// the rows of "Music" are fetched in a range: ?GIA asks for them, the GIB replies fill them
		assertTrue(StartHost.waitFor(() -> "Track Three".equals(title(2)), 3000));
		assertTrue(receiver.received.stream().anyMatch(l -> l.startsWith("?GIA00001")));
		assertEquals("Track One", title(0));
		assertTrue(StartHost.waitFor(() -> screen.findViewById(R.id.LayoutProgressIndicator).getVisibility() != View.VISIBLE, 3000));
	}

	@Test
	public void theTunerListShowsTheReceiversPresetNames() throws Exception {
		// TUNER (02): the list of its 63 presets, A1 to G9, with the names the receiver sends
		open(2);
		assertTrue(StartHost.waitFor(() -> screen.findViewById(R.id.ListViewContent) != null
				&& list().getAdapter().getCount() == 63, 5000));
		assertTrue(receiver.received.contains("?TQ"));
		assertEquals("A1 FM 87.50", title(0));
		assertEquals("G9 FM 106.10", title(62));
		assertTrue(host.follow() instanceof InputControlActivity);
	}
}
