package jp.selvedex.avsoft.android.icontrolav.activity.input;

import static org.junit.Assert.assertEquals;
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

/**
 * Input control of a network input, reached from input select's sub-button, against the
 * stand-in receiver's browsing list (Music/, Playlists/, Radio/ at the top).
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
		// the receiver plays INTERNET RADIO (38), a network input
		receiver.state.put("FN", "38");
		InputSelectActivity select = InputSelectActivityTest.open(host, host.toPortal());
		assertTrue(StartHost.waitFor(() -> select.currentItems != null && select.getCurrentInputCode() == 38, 5000));
		// the row's sub-button of the current input opens its control screen at once
		select.inflateTransitionBar(InputSelectActivityTest.positionOf(select, 38));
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
	public void returnKeyGoesBackToTheTopList() throws Exception {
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
	public void rangeFetchedRowsShowAndTheSpinnerHides() throws Exception {
		// the network list is fetched in ranges: ?GIA asks for the rows, the GIB replies fill them
		assertTrue(StartHost.waitFor(() -> receiver.received.stream().anyMatch(l -> l.startsWith("?GIA00001")), 5000));
		// waitFor runs no clock, so the 10 s fallback cannot be what hides the spinner
		assertTrue(StartHost.waitFor(() -> screen.findViewById(R.id.LayoutProgressIndicator).getVisibility() != View.VISIBLE, 3000));
		assertEquals("Radio", title(2));
	}
}
