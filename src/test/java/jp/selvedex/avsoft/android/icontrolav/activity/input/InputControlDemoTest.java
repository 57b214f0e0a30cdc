/*
 * Starts the app from the launch screen in demo mode, with no receiver connected, and walks
 * through the portal and input select to the iPod/USB input (code 17). Its control screen then
 * shows the demo list, goes one level down and comes back with the return button. Each step waits
 * on a polled condition with a timeout. The host and screen fields are filled by the test as it
 * goes, and tearDown stops the host.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.start.StartingActivity;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Input control in demo mode: no receiver, the command set answers from the demo browsing list
 * of the iPod/USB input (Music, USB, Folder 1..5 ...).
 */
@RunWith(RobolectricTestRunner.class)
public class InputControlDemoTest {
	/**
	 * Created inside the test, which starts at the launch screen instead of connecting a receiver.
	 */
	private StartHost host;
	private InputControlActivity screen;

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private ListView list() {
		return (ListView) screen.findViewById(R.id.ListViewContent);
	}

	/**
	 * Renders a fresh cell through the adapter's getView with no view to reuse, so the title comes
	 * from the adapter even for a row the ListView has not laid out.
	 */
	private String title(int position) {
		View cell = list().getAdapter().getView(position, null, list());
		return ((TextView) cell.findViewById(R.id.ItemTitle)).getText().toString();
	}

	@Test
	public void theUsbDemoListOpensAndReturns() throws Exception {
		host = new StartHost();
		StartingActivity start = host.launch();
		// Demo mode is entered here; the portal gets 15 seconds to come up.
		start.findViewById(R.id.ButtonSelectDemo).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 15000));
		// Uses the package helper that taps the INPUT SELECT tab once it is enabled.
		InputSelectActivity select = InputSelectActivityTest.open(host, (PortalActivity) host.top);
		assertTrue(StartHost.waitFor(() -> select.currentItems != null && select.currentItems.size() > 0, 5000));
		// iPod/USB is picked, then its row's sub-button opens its control screen
		final int usb = InputSelectActivityTest.positionOf(select, 17);
		select.inputList.performItemClick(null, usb, usb);
		// The switch to code 17 must be confirmed before the row's sub-button is used.
		assertTrue(StartHost.waitFor(() -> select.getCurrentInputCode() == 17, 3000));
		select.selectInputAt(usb);
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof InputControlActivity, 3000));
		screen = (InputControlActivity) host.top;
		// the first level of the demo list, with no return
		assertTrue(StartHost.waitFor(() -> list() != null && list().getAdapter().getCount() == 1 && "Music".equals(title(0)), 3000));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.LayoutButtonReturn).getVisibility());

		InputControlListPresenter presenter = (InputControlListPresenter) screen.currentController;
		// The wait needs both the deeper level's first title "USB" and the return button visible.
		presenter.onItemClick(0, list().getAdapter().getView(0, null, list()));
		assertTrue(StartHost.waitFor(() -> "USB".equals(title(0))
				&& screen.findViewById(R.id.LayoutButtonReturn).getVisibility() == View.VISIBLE, 3000));

		screen.findViewById(R.id.ButtonReturn).performClick();
		assertTrue(StartHost.waitFor(() -> "Music".equals(title(0)), 3000));
		// After return, the list is back to its single top row.
		assertEquals(1, list().getAdapter().getCount());
	}
}
