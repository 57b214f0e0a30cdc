/*
 * Drives the settings screen in Robolectric, reached the way a user reaches it. Each test gets a
 * fresh SettingsPath whose open() starts the app with its simulated receiver and taps the portal's
 * settings button, and tearDown stops it again. A test acts on views found by id, then polls with
 * StartHost.waitFor until the result shows up in one of three places: the activity that
 * host.follow() reports, the receiver's recorded state map, or the MemoryManager singleton.
 * Checking both the receiver and MemoryManager confirms that a command went out and that the app
 * read the value back.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.input.InputEditActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.products.SelectProductActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.version.VersionInfoActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.setting.version.VersionNoticeActivity;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The settings screen as the portal's settings button opens it, against the stand-in receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * Rebuilt in setUp for every test, so no test sees another's app or receiver; host is the same
	 * object as path.host.
	 */
	private SettingsPath path;
	private StartHost host;
	private SettingActivity settings;

	@Before
	public void setUp() throws Exception {
		path = new SettingsPath();
		host = path.host;
		settings = path.open();
	}

	@After
	public void tearDown() throws Exception {
		path.stop();
	}

	@Test
	public void demoOnSwitchesToDemoModeAndOpensSelectProduct() throws Exception {
		// The demo mode cell is a two-item radio group with item 1 checked on entry; checking item
		// 0 must turn MemoryManager's demoMode on.
		RadioGroup demo = (RadioGroup) settings.findViewById(R.id.SettingDemoModeCell).findViewById(R.id.radiogroup);
		assertEquals(R.id.radioitem_1, demo.getCheckedRadioButtonId());

		demo.check(R.id.radioitem_0);

		// Turning demo on must move the app to SelectProductActivity. After follow() reports it,
		// host.top holds that screen, which the demo label lookup reads.
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SelectProductActivity, 10000));
		assertTrue(MemoryManager.getInstance().demoMode);
		TextView demoLabel = (TextView) host.top.findViewById(R.id.TextViewDemoMode);
		assertEquals(View.VISIBLE, demoLabel.getVisibility());
	}

	@Test
	public void operationModeIsSentAndReadBack() throws Exception {
		View cell = settings.findViewById(R.id.SettingOpeModeCell);
		assertEquals(View.VISIBLE, cell.getVisibility());
		RadioGroup mode = (RadioGroup) cell.findViewById(R.id.radiogroup);
		assertEquals(R.id.radioitem_0, mode.getCheckedRadioButtonId());

		mode.findViewById(R.id.radioitem_1).performClick();

		// Two separate waits, so the test checks both sides: first the receiver must hold "1"
		// under SSA, then the app's status must read operation mode 1.
		assertTrue(StartHost.waitFor(() -> "1".equals(host.receiver.state.get("SSA")), 5000));
		assertTrue(StartHost.waitFor(() -> 1 == MemoryManager.getInstance().avrRemote.status.operationMode, 5000));
		assertEquals(R.id.radioitem_1, mode.getCheckedRadioButtonId());
	}

	@Test
	public void playZoneIsSentAndReadBack() throws Exception {
		View cell = settings.findViewById(R.id.SettingPlayZoneCell);
		assertEquals(View.VISIBLE, cell.getVisibility());
		// The stand-in's tables give three zones (Main, Zone 2, Zone 3): the three-item cell.
		RadioGroup zones = (RadioGroup) cell.findViewById(R.id.LayoutRadioGroupSettingPlayZone3Cell).findViewById(R.id.radiogroup);
		// The zone cell's checked item arrives asynchronously, so it is polled rather than
		// asserted at once.
		assertTrue(StartHost.waitFor(() -> R.id.radioitem_0 == zones.getCheckedRadioButtonId(), 5000));

		zones.findViewById(R.id.radioitem_1).performClick();

		// zoneMap turns a radio position into the zone number that is sent. Position 1 is the item
		// clicked, and its value must end up both under RPZ at the receiver and in
		// status.playZone.
		String zone = String.valueOf(settings.zoneMap[1]);
		assertTrue(StartHost.waitFor(() -> zone.equals(host.receiver.state.get("RPZ")), 5000));
		assertTrue(StartHost.waitFor(() -> settings.zoneMap[1] == MemoryManager.getInstance().avrRemote.status.playZone, 5000));
		assertEquals(R.id.radioitem_1, zones.getCheckedRadioButtonId());
	}

	@Test
	public void resetRunsOnOkAndNotOnCancel() throws Exception {
		// A hidden input is one of the things the reset brings back.
		Activity edit = path.openCell(settings, R.id.SettingInputEditCell, InputEditActivity.class);
		// The test relies on this being the object behind row 0 of the edit list, so the checkbox
		// click shows directly in first.disabled.
		InputSource first = (InputSource) MemoryManager.getInstance().avrRemote.avrModel.inputList.get(0);
		CheckBox shown = (CheckBox) ((ViewGroup) edit.findViewById(R.id.inputEditTouchListView)).getChildAt(0).findViewById(R.id.CheckBoxInputEditListItem);
		shown.performClick();
		// Leaving by the top bar's left button must already have stored the hidden flag, and
		// follow() must come back to this same settings instance.
		edit.findViewById(R.id.BtnTopBarLeft).performClick();
		assertTrue(first.disabled);
		assertTrue(StartHost.waitFor(() -> host.follow() == settings, 3000));

		// Cancel path: the dialog's left button must carry the cancel label, and closing the
		// dialog with it must leave the input hidden.
		settings.findViewById(R.id.ImageButtonSettingReset).performClick();
		assertTrue(settings.dialogManager.getDialog().isShowing());
		assertEquals(settings.getString(R.string.cancel), settings.dialogManager.getLeftButton().getText().toString());
		settings.dialogManager.getLeftButton().performClick();
		assertFalse(settings.dialogManager.getDialog().isShowing());
		assertTrue(first.disabled);

		// OK path: the right button runs the reset before the click returns, since first.disabled
		// is checked with no wait.
		settings.findViewById(R.id.ImageButtonSettingReset).performClick();
		settings.dialogManager.getRightButton().performClick();
		assertFalse(first.disabled);
	}

	@Test
	public void versionInfoLeadsToTheNotices() throws Exception {
		Activity info = path.openCell(settings, R.id.SettingVersionInfoCell, VersionInfoActivity.class);

		info.findViewById(R.id.ImageButtonSettingVerInfoNotice).performClick();

		assertTrue(StartHost.waitFor(() -> host.follow() instanceof VersionNoticeActivity, 5000));
		TextView notice = (TextView) host.top.findViewById(R.id.settingVerNoticeTxt);
		// The notice screen's text must begin with "Notices".
		assertTrue(notice.getText().toString().startsWith("Notices"));
	}

	@Test
	public void theLeftButtonGoesBackToThePortal() throws Exception {
		// The settings' top bar left button must lead back to PortalActivity.
		settings.findViewById(R.id.BtnTopBarLeft).performClick();

		assertTrue(StartHost.waitFor(() -> host.follow() instanceof PortalActivity, 5000));
	}
}
