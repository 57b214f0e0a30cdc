/*
 * Tests the setting screens that the sound explorer opens. setUp goes to the portal with an
 * accelerometer added, opens the sound explorer from the fifth sub tab and waits for its features.
 * Each test reaches one setting screen, either through a list row or by that screen's static
 * launch method. It changes a control with raw touch events and checks the receiver's state or
 * received lines. release sends a lone up event, which is enough for the radio items on the tone
 * and LFE screens to act. count tallies exact matches among the received lines.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/**
 * The setting screens the sound explorer opens, against the stand-in receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingActivityTest {
	private StartHost host;
	private SoundExpActivity soundExp;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startRegistered();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		host.toPortal();
		ViewGroup subTabs = (ViewGroup) host.top.findViewById(R.id.portal_sub_tabs);
		subTabs.getChildAt(4).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundExpActivity, 5000));
		soundExp = (SoundExpActivity) host.top;
		// Unlike SoundExpActivityTest, this does not wait for the view's handler, since these
		// tests never touch the view.
		assertTrue(StartHost.waitFor(() -> soundExp.physicsObjects != null
				&& soundExp.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE, 10000));
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private boolean receiverHas(String key, String value) {
		return value.equals(host.standIns.receiver.state.get(key));
	}

	/** Moves the finger along the slider from its left end to the given part of its width. */
	private void slide(View slider, float part) {
		// Down at x = 0 and up at width times part, both at mid height, 50 ms apart with no move
		// between; e.g. part 0.5 on a 400 wide slider lifts at x = 200.
		long now = SystemClock.uptimeMillis();
		float y = slider.getHeight() / 2f;
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() * part, y, 0);
		slider.dispatchTouchEvent(down);
		slider.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	private void release(View button) {
		long now = SystemClock.uptimeMillis();
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0);
		button.dispatchTouchEvent(up);
		up.recycle();
	}

	/** Taps the list mode's row of the setting with the label. */
	private void tapInList(String label) {
		// Switches to list mode on every call. It clicks each row whose label matches, with no
		// break, passing a freshly built row view.
		soundExp.findViewById(R.id.listMode).performClick();
		ListView list = (ListView) soundExp.findViewById(R.id.soundexp_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			FeatureSet set = (FeatureSet) list.getAdapter().getItem(i);
			if (label.equals(((SoundExpControl) set.getPrimary()).getLabel())) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			}
		}
	}

	@Test
	public void aRadioOfTheSimpleScreenSetsTheReceiver() throws Exception {
		tapInList("GEQ");
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundSettingSimpleActivity, 3000));
		SoundSettingSimpleActivity simple = (SoundSettingSimpleActivity) host.top;
		assertEquals("GEQ", ((TextView) simple.findViewById(R.id.setting_name)).getText().toString());
		View row = simple.findViewById(R.id.group_0);
		RadioGroup group = (RadioGroup) row.findViewById(R.id.radiogroup);
		// GEQ's first item is checked at the start; clicking the second must put "1" under ATC.
		assertTrue(StartHost.waitFor(() -> group.getCheckedRadioButtonId() == R.id.radioitem_0, 3000));

		row.findViewById(R.id.radioitem_1).performClick();
		assertTrue(StartHost.waitFor(() -> receiverHas("ATC", "1"), 3000));
	}

	@Test
	public void theToneScreenSwitchesToneOnAndMovesTheBass() throws Exception {
		tapInList("Tone");
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundSettingToneActivity, 3000));
		SoundSettingToneActivity tone = (SoundSettingToneActivity) host.top;
		// BYPASS hides the sliders.
		assertTrue(StartHost.waitFor(() -> tone.findViewById(R.id.grp_bass).getVisibility() == View.INVISIBLE, 3000));

		// Releasing the second radio item must set TO to 1 and bring the bass sliders into view.
		release(((RadioGroup) tone.findViewById(R.id.radiogroup)).getChildAt(1));
		assertTrue(StartHost.waitFor(() -> receiverHas("TO", "1")
				&& tone.findViewById(R.id.grp_bass).getVisibility() == View.VISIBLE, 3000));
		// The right end of the slider is +6 dB, sent as 6 - 6 = 00.
		slide(tone.findViewById(R.id.seekbar_bass), 1f);
		assertTrue(StartHost.waitFor(() -> receiverHas("BA", "00"), 3000));
		// The screen shows the dB value, 6, not the sent "00".
		assertTrue(StartHost.waitFor(() -> "6".equals(((TextView) tone.findViewById(R.id.value_bass)).getText().toString()), 3000));
	}

	@Test
	public void theXCurveSliderSetsTheReceiverAndShowsTheLevel() throws Exception {
		// Opened through the screen's own launch method, not through the list.
		SoundSettingXCurveActivity.launch(soundExp);
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundSettingXCurveActivity, 3000));
		SoundSettingXCurveActivity xcurve = (SoundSettingXCurveActivity) host.top;
		TextView value = (TextView) xcurve.findViewById(R.id.value);
		// The level reads OFF at first; the slider's middle must send "3" under SST and show -1.5.
		assertTrue(StartHost.waitFor(() -> "OFF".equals(value.getText().toString()), 3000));

		slide(xcurve.findViewById(R.id.seekbar), 0.5f);
		assertTrue(StartHost.waitFor(() -> receiverHas("SST", "3"), 3000));
		assertTrue(StartHost.waitFor(() -> "-1.5".equals(value.getText().toString()), 3000));
	}

	@Test
	public void theLfeAttScreenSendsItsValues() throws Exception {
		// Opened with the label "ON"; the minimum label must read -20.
		SoundSettingToggleAndSliderActivity.launchWithLabel(soundExp, SoundExpSetting.lfeAttSetting, "ON");
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundSettingToggleAndSliderActivity, 3000));
		SoundSettingToggleAndSliderActivity lfe = (SoundSettingToggleAndSliderActivity) host.top;
		assertEquals("-20", ((TextView) lfe.findViewById(R.id.min_text)).getText().toString());

		// The slider's left end is -20 dB.
		slide(lfe.findViewById(R.id.seekbar), 0f);
		// Counted as exact lines, so only a "20ATM" line on its own matches.
		assertTrue(StartHost.waitFor(() -> count("20ATM") > 0, 3000));
		// OFF sends the first item.
		release(((RadioGroup) lfe.findViewById(R.id.radiogroup)).getChildAt(0));
		assertTrue(StartHost.waitFor(() -> count("50ATM") > 0, 3000));
	}

	@Test
	public void thePhaseControlPlusScreenShowsTheWorkingDelay() throws Exception {
		SoundSettingPhaseControlPlusActivity.launch(soundExp, SoundExpSetting.phaseControlPlusSetting, "MANUAL");
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundSettingPhaseControlPlusActivity, 3000));
		SoundSettingPhaseControlPlusActivity pcp = (SoundSettingPhaseControlPlusActivity) host.top;
		TextView working = (TextView) pcp.findViewById(R.id.working_value);
		// the audio status (?AST) carries the delay at 55-56: 10 at the stand-in
		assertTrue(StartHost.waitFor(() -> "10 ms".equals(working.getText().toString()), 3000));
		// asked is the query count so far. After 1.5 seconds of running, at least one more "?AST"
		// must have arrived.
		int asked = count("?AST");
		// Asked again about every second while the screen is shown.
		StartHost.run(1500);
		assertTrue(StartHost.waitFor(() -> count("?AST") > asked, 3000));
	}

	private int count(String line) {
		int n = 0;
		// Only exact matches count, so longer lines that contain the text are not tallied.
		for (Object received : host.standIns.receiver.received.toArray()) {
			if (line.equals(received)) {
				n++;
			}
		}
		return n;
	}
}
