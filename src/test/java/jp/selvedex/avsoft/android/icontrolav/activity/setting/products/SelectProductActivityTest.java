/*
 * Tests the select product screen opened from the settings, where the app searches for the
 * simulated receiver and player. Each test starts on a fresh SelectProductActivity. listed scans
 * the adapter's ProductItem names, and tap sends a raw down and up pair for buttons driven by
 * touch events. Results are read from loadState, from MemoryManager's category entries (0 holds
 * the receiver and 1 the player, going by the hosts found) and from the receiver's received lines.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingsPath;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Select product as the settings open it: discovery of the stand-in receiver and player.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectProductActivityTest {
	private SettingsPath path;
	private StartHost host;
	private SelectProductActivity select;

	@Before
	public void setUp() throws Exception {
		path = new SettingsPath();
		host = path.host;
		SettingActivity settings = path.open();
		select = (SelectProductActivity) path.openCell(settings, R.id.SettingSelectProductCell, SelectProductActivity.class);
	}

	@After
	public void tearDown() throws Exception {
		path.stop();
	}

	/**
	 * Scans adapter items rather than child views, so a product scrolled off screen is still
	 * found.
	 */
	private boolean listed(String name) {
		ListView list = (ListView) select.findViewById(R.id.ListViewItemList);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((ProductItem) list.getAdapter().getItem(i)).name)) {
				return true;
			}
		}
		return false;
	}

	private static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// Down and up at (1, 1) in the view's own coordinates, 50 ms apart.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void updateFindsTheStandInReceiver() throws Exception {
		assertEquals(View.VISIBLE, select.findViewById(R.id.ButtonSettingPselUpdate).getVisibility());

		select.findViewById(R.id.ButtonSettingPselUpdate).performClick();

		// The progress layout shows as soon as the update starts. The wait then needs loadState
		// back at 0 and the product named in the list.
		assertEquals(View.VISIBLE, select.findViewById(R.id.RelativeLayoutProgress).getVisibility());
		assertTrue(StartHost.waitFor(() -> select.loadState == 0 && listed("Stand-in Receiver"), 15000));
		// The first device of category 0 must be at the receiver's host.
		DeviceInfo found = (DeviceInfo) MemoryManager.getInstance().getCategory(0).devices.get(0);
		assertEquals(SettingsPath.RECEIVER_HOST, found.ipAddress);
	}

	@Test
	public void theBdpCategoryTurnedOnSearchesAndFindsThePlayer() throws Exception {
		tap(select.findViewById(R.id.CategoryButtonBDP));
		assertEquals(select.getString(R.string.category_name_bdp),
				((TextView) select.findViewById(R.id.TextViewCategoryName)).getText().toString());
		RadioGroup use = (RadioGroup) select.findViewById(R.id.LayoutSettingDeviceNameArea).findViewById(R.id.radiogroup);
		// The BDP category starts off (item 1 checked); checking item 0 turns it on.
		assertEquals(R.id.radioitem_1, use.getCheckedRadioButtonId());

		use.check(R.id.radioitem_0);

		// ready is set during the check call itself, while the player search result needs the
		// wait.
		assertTrue(MemoryManager.getInstance().getCategory(1).ready);
		assertTrue(StartHost.waitFor(() -> select.loadState == 0 && MemoryManager.getInstance().getCategory(1).devices.size() > 0, 15000));
		DeviceInfo found = (DeviceInfo) MemoryManager.getInstance().getCategory(1).devices.get(0);
		assertEquals(SettingsPath.PLAYER_HOST, found.ipAddress);
	}

	@Test
	public void offClosesTheReceiverConnectionAndATapThenEndsInTheErrorDialog() throws Exception {
		RadioGroup use = (RadioGroup) select.findViewById(R.id.LayoutSettingDeviceNameArea).findViewById(R.id.radiogroup);
		assertEquals(R.id.radioitem_0, use.getCheckedRadioButtonId());
		// Connection state index 1 reads 0 while the receiver category is on. Switching it off
		// makes ready false at once and the state non-zero shortly after.
		assertEquals(0, select.communication.getConnectionState(1));

		use.findViewById(R.id.radioitem_1).performClick();

		assertFalse(MemoryManager.getInstance().getCategory(0).ready);
		assertTrue(StartHost.waitFor(() -> select.communication.getConnectionState(1) != 0, 5000));
		ListView list = (ListView) select.findViewById(R.id.ListViewItemList);
		// With the connection closed, a tap on the first row must end in the error dialog. The
		// last check allows "?RGD" at most once among the received lines, so the tap sent no new
		// query.
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(StartHost.waitFor(() -> select.dialogManager.getDialog() != null && select.dialogManager.getDialog().isShowing(), 10000));
		assertTrue(host.receiver.received.indexOf("?RGD") == host.receiver.received.lastIndexOf("?RGD"));
	}
}
