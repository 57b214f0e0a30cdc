/*
 * Tests the device detail screen used for manual addressing. setUp goes from the settings to
 * select product and taps the list's last row, which opens DeviceDetailActivity with its octet
 * fields. The type helper edits a field the way key presses do, so the field's input filtering
 * runs on every character. Enter on the last field starts the connection attempt. Results are read
 * from MemoryManager's category 0, whose devices hold the receiver (its manualDevice and
 * connectType), and from the screen's dialogManager.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingsPath;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Device detail for the manual address row of select product.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailActivityTest {
	private SettingsPath path;
	private StartHost host;
	private DeviceDetailActivity detail;

	@Before
	public void setUp() throws Exception {
		path = new SettingsPath();
		host = path.host;
		SettingActivity settings = path.open();
		SelectProductActivity select = (SelectProductActivity) path.openCell(settings, R.id.SettingSelectProductCell, SelectProductActivity.class);
		// The last row is the manual address; with none set, a tap opens its detail.
		ListView list = (ListView) select.findViewById(R.id.ListViewItemList);
		// getChildAt counts only on-screen rows, so the last adapter position is turned into a
		// child index; e.g. with 5 items and position 2 first visible, position 4 is child 2.
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getChildAt(last - list.getFirstVisiblePosition()), last, last);
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof DeviceDetailActivity, 5000));
		detail = (DeviceDetailActivity) host.top;
		// The octet fields must exist once the screen is followed; otherwise every test would fail
		// on a null instead of on its own check.
		assertNotNull(detail.ipOctetFields);
	}

	@After
	public void tearDown() throws Exception {
		path.stop();
	}

	/** Types the text into the octet field as the keyboard does, one character at a time. */
	private static void type(EditText field, String text) {
		field.requestFocus();
		for (char c : text.toCharArray()) {
			// Each character replaces the current selection, as a key press does, so a character
			// the filter refuses leaves the text as it was.
			field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), String.valueOf(c));
		}
	}

	@Test
	public void aManualAddressRegistersTheStandInReceiver() throws Exception {
		// Only the first and last octets are typed; the middle ones keep their initial "0", which
		// together give the same address as SettingsPath.RECEIVER_HOST.
		type(detail.ipOctetFields[0], "127");
		type(detail.ipOctetFields[3], "61");
		assertEquals("127", detail.ipOctetFields[0].getText().toString());
		assertEquals("0", detail.ipOctetFields[1].getText().toString());

		// Enter arrives as a key-up event on the last field, and that is what starts the
		// connection.
		detail.ipOctetFields[3].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

		final DeviceMemory avr = MemoryManager.getInstance().getCategory(0);
		// Up to 10 seconds for the app to reach the receiver and store manualDevice. The stored
		// address, the model name and the manual connect type are then checked.
		assertTrue(StartHost.waitFor(() -> avr.manualDevice != null, 10000));
		assertEquals(SettingsPath.RECEIVER_HOST, avr.manualDevice.ipAddress);
		assertTrue(avr.manualDevice.modelName.contains(stubs.Receiver.MODEL));
		assertEquals(Common.eSettingIpAddress.IP_ADDRESS_MANUAL, avr.connectType);
	}

	@Test
	public void anOctetAbove255AndALetterAreRefused() throws Exception {
		// Typing 25 then 6 would make 256; the field refuses the 6 and keeps 25, so values above
		// 255 are stopped character by character.
		type(detail.ipOctetFields[0], "25");
		type(detail.ipOctetFields[0], "6");
		assertEquals("25", detail.ipOctetFields[0].getText().toString());

		detail.ipOctetFields[2].requestFocus();
		// append skips the type helper but still passes the field's filter: a letter in a field
		// holding "0" is refused and the number toast is shown.
		detail.ipOctetFields[2].getText().append("a");
		assertEquals("0", detail.ipOctetFields[2].getText().toString());
		assertEquals(detail.getString(R.string.str_number_input_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAddressWithNoProductEndsInTheErrorDialogAndAutomaticAddressing() throws Exception {
		type(detail.ipOctetFields[0], "127");
		// A last octet of 63 matches neither host that SettingsPath registers, so nothing answers
		// at this address.
		type(detail.ipOctetFields[3], "63");

		detail.ipOctetFields[3].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

		// The failure can take up to 20 seconds to surface as the dialog. By then connectType must
		// have fallen back to automatic.
		assertTrue(StartHost.waitFor(() -> detail.dialogManager.getDialog() != null && detail.dialogManager.getDialog().isShowing(), 20000));
		assertEquals(Common.eSettingIpAddress.IP_ADDRESS_AUTO, MemoryManager.getInstance().getCategory(0).connectType);
		// The dialog's OK brings the screen back to idle.
		detail.dialogManager.getSingleButton().performClick();
		// After OK, screenState must be back at 0.
		assertEquals(0, detail.screenState);
	}
}
