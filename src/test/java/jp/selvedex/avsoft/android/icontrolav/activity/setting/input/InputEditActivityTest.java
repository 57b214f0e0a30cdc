/*
 * Exercises the input edit screen as the settings open it. setUp checks that the input edit cell
 * is visible and taps it, so each test starts on a fresh InputEditActivity with the simulated
 * receiver connected. Tests read rows through edit.listView and the backing edit.editItems list.
 * They then check the receiver's stored state and received lines, the InputSource objects, and the
 * model's inputTable and inputList held by MemoryManager.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingsPath;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputItem;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Input edit as the settings open it, with the stand-in receiver connected.
 */
@RunWith(RobolectricTestRunner.class)
public class InputEditActivityTest {
	private SettingsPath path;
	private StartHost host;
	private InputEditActivity edit;

	@Before
	public void setUp() throws Exception {
		path = new SettingsPath();
		host = path.host;
		SettingActivity settings = path.open();
		assertEquals(View.VISIBLE, settings.findViewById(R.id.SettingInputEditCell).getVisibility());
		edit = (InputEditActivity) path.openCell(settings, R.id.SettingInputEditCell, InputEditActivity.class);
	}

	@After
	public void tearDown() throws Exception {
		path.stop();
	}

	/**
	 * Row is a child index of the list view, not an adapter position; the two agree only while the
	 * list shows its first item at the top.
	 */
	private EditText nameField(int row) {
		return (EditText) edit.listView.getChildAt(row).findViewById(R.id.EditTextInputEditListItem);
	}

	@Test
	public void doneSendsTheNewNameAndTheReceiverKeepsIt() throws Exception {
		InputSource first = (InputSource) edit.editItems.get(0);
		EditText name = nameField(0);
		assertTrue(name.isEnabled());

		name.requestFocus();
		name.setText("GAME ROOM");
		// The keyboard's Done action, not the text change, is what this test expects to send the
		// new name.
		name.onEditorAction(EditorInfo.IME_ACTION_DONE);

		// The key is RGB plus the input's code as two digits, e.g. code 5 gives RGB05. The
		// receiver must keep "1" followed by the name under it and must also have been queried
		// with "?RGB05". first.name must then hold the plain name.
		String key = String.format("RGB%02d", first.code);
		assertTrue(StartHost.waitFor(() -> "1GAME ROOM".equals(host.receiver.state.get(key)), 5000));
		assertTrue(StartHost.waitFor(() -> host.receiver.received.contains("?" + key), 5000));
		assertEquals("GAME ROOM", first.name);
	}

	@Test
	public void aCharacterOutsideTheSetIsRefusedWithAToast() throws Exception {
		EditText name = nameField(0);
		String before = name.getText().toString();

		// Appending a character outside the allowed set must leave the text unchanged and show the
		// character toast, so the refusal happens as the text is edited, not on Done.
		name.getText().append("\u00e9");

		assertEquals(before, name.getText().toString());
		assertEquals(edit.getString(R.string.str_character_input_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reorderByDragAndDoneWritesTheOrder() throws Exception {
		AvrInfo avr = MemoryManager.getInstance().avrRemote.avrModel;
		InputSource first = (InputSource) edit.editItems.get(0);
		InputSource second = (InputSource) edit.editItems.get(1);
		// The right top bar button toggles edit mode: this first click enters it, so rows show
		// their grips, and the second click below commits the new order.
		edit.findViewById(R.id.BtnTopBarRight).performClick();
		assertTrue(edit.editMode);
		// The result is not asserted; the wait only gives the list time to lay out more than two
		// rows.
		StartHost.waitFor(() -> edit.listView.getChildCount() > 2, 2000);

		// The grip is at the right of the row; the first row is dragged below the second.
		View row0 = edit.listView.getChildAt(0);
		View row1 = edit.listView.getChildAt(1);
		// x is 10 pixels inside the list's right edge, where the grip is. The down lands 5 pixels
		// into row 0, and the move and up land at row 1's vertical middle, 400 and 800 ms after
		// the down.
		float x = edit.listView.getWidth() - 10;
		long now = SystemClock.uptimeMillis();
		edit.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, row0.getTop() + 5, 0));
		edit.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, x, row1.getTop() + row1.getHeight() / 2, 0));
		edit.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, x, row1.getTop() + row1.getHeight() / 2, 0));
		// editItems is reordered as soon as the finger lifts, before edit mode is left.
		assertEquals(second, edit.editItems.get(0));

		edit.findViewById(R.id.BtnTopBarRight).performClick();

		// After the commit, each input's order in inputTable must put second before first, and the
		// model's inputList must start with second.
		InputItem firstItem = avr.inputTable.findItem(first.code);
		InputItem secondItem = avr.inputTable.findItem(second.code);
		assertTrue(secondItem.order < firstItem.order);
		assertEquals(second, avr.inputList.get(0));
	}
}
