/*
 * Tests the sound explorer screen opened from the portal's fifth sub tab, with the app registered
 * to the simulated receiver. setUp adds an accelerometer to Robolectric's sensor manager before
 * going to the portal, so a sensor of that type exists when the screen starts. Each test opens the
 * screen and waits with waitReady until its features, progress bar and frame thread are ready. It
 * then drives SoundExpView with raw touch events or uses the list mode. Results are checked in the
 * receiver's state map and received lines, in the features' SoundExpControl values, and in the
 * activity started from the list.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The sound explorer as the portal's SOUND EXPLORER tab opens it, against the stand-in receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundExpActivityTest {
	private StartHost host;

	@Before
	public void setUp() throws Exception {
		// startRegistered returns the host itself, so the call chains into the field.
		host = new StartHost().startRegistered();
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		host.toPortal();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** Opens the sound explorer from the portal's sub tab. */
	private SoundExpActivity open() throws Exception {
		ViewGroup subTabs = (ViewGroup) host.top.findViewById(R.id.portal_sub_tabs);
		// Child 4 is the fifth sub tab of the portal.
		subTabs.getChildAt(4).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SoundExpActivity, 5000));
		return (SoundExpActivity) host.top;
	}

	/**
	 * Waits until the session is ready, the features are built and the view's frame thread runs
	 * (until then the view drops touches).
	 */
	private void waitReady(SoundExpActivity activity) throws Exception {
		// All three must hold: features built, progress bar no longer visible, and the view's
		// handler present, since touches sent before that are dropped.
		assertTrue(StartHost.waitFor(() -> activity.physicsObjects != null
				&& activity.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE
				&& activity.getPhysicsView().handler != null, 10000));
	}

	/**
	 * Finds a feature by its primary control's label. An absent label throws AssertionError naming
	 * it, so the test fails with a clear message.
	 */
	private FeatureSet feature(SoundExpActivity activity, String label) {
		for (FeatureSet set : activity.physicsObjects) {
			if (label.equals(((SoundExpControl) set.getPrimary()).getLabel())) {
				return set;
			}
		}
		throw new AssertionError("no feature " + label);
	}

	private void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		// Recycled after dispatch, so the view must not keep the event.
		event.recycle();
	}

	private boolean received(String line) {
		// received holds every line the receiver got, queries starting with "?" included.
		return host.standIns.receiver.received.contains(line);
	}

	@Test
	public void theSessionOpensAndTheListShowsTheReceiversValues() throws Exception {
		// ATC is set to 1 before opening, so once the values arrive the list's GEQ row must read
		// ON.
		host.standIns.receiver.state.put("ATC", "1");
		SoundExpActivity activity = open();
		waitReady(activity);
		// The receiver's session was idle, so the screen asked it to start.
		assertTrue(received("?SXA") && received("1SXA"));

		activity.findViewById(R.id.listMode).performClick();
		ListView list = (ListView) activity.findViewById(R.id.soundexp_list);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Rows are built through getView with no recycled view. The check stops at the first row
		// labelled GEQ and requires its lower text to be ON.
		assertTrue(StartHost.waitFor(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if ("GEQ".equals(((TextView) row.findViewById(R.id.text_upper)).getText().toString())) {
					return "ON".equals(((TextView) row.findViewById(R.id.text_lower)).getText().toString());
				}
			}
			return false;
		}, 5000));
	}

	@Test
	public void aStepInTheZoomedFeatureSetsTheReceiverAndUndoRestoresIt() throws Exception {
		SoundExpActivity activity = open();
		waitReady(activity);
		SoundExpView view = activity.getPhysicsView();
		FeatureSet geq = feature(activity, "GEQ");
		// GEQ must start at value 0, so the step below is seen as a change to 1.
		assertTrue(StartHost.waitFor(() -> ((SoundExpControl) geq.getPrimary()).getValue() == 0, 5000));

		// Zooming onto GEQ must switch the view to its phase controller before any touch is sent.
		SoundExpActivity.focusFeature(activity, geq);
		assertTrue(StartHost.waitFor(() -> view.isPhaseController(view.currentController), 3000));
		// A tap at the centre of the zoomed feature steps GEQ.
		touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
		// The receiver's ATC1 reply, which comes after the stand-in has kept 1ATC, must have reached
		// the app (GEQ shows ON) before the feature is left: leaving offers only the values the app
		// has by then.
		assertTrue(StartHost.waitFor(() -> received("1ATC") && ((SoundExpControl) geq.getPrimary()).getValue() == 1, 3000));
		assertEquals("1", host.standIns.receiver.state.get("ATC"));

		// Leaving the feature offers its change to the Undo button.
		view.endActiveControl();
		// Only after endActiveControl has put geq under the centre marker and returned to the
		// slider controller is the Undo button, the first of buttonControls, placed for that
		// controller.
		assertTrue(StartHost.waitFor(() -> activity.centerMarker.featureSet == geq
				&& view.isSliderController(view.currentController), 3000));
		SoundExpState undo = ((ButtonControl) view.buttonControls.get(0)).getState(view.currentController);
		touch(view, MotionEvent.ACTION_DOWN, undo.x, undo.y);
		touch(view, MotionEvent.ACTION_UP, undo.x, undo.y);
		// Tapping Undo must send the old value back, leaving "0" under ATC.
		assertTrue(StartHost.waitFor(() -> "0".equals(host.standIns.receiver.state.get("ATC")), 3000));
	}

	@Test
	public void aDragBegunBesideTheKnobDoesNotTurnIt() throws Exception {
		SoundExpActivity activity = open();
		waitReady(activity);
		SoundExpView view = activity.getPhysicsView();
		SoundExpActivity.focusFeature(activity, feature(activity, "LFE ATT"));
		assertTrue(StartHost.waitFor(() -> view.isPhaseController(view.currentController), 3000));
		// before marks how many lines were received, so receivedSince looks only at what this drag
		// sends.
		int before = host.standIns.receiver.received.size();

		// down beside the knob (inside the zoomed feature), a turn round it, and the lift
		float cx = view.getWidth() / 2f;
		float cy = view.getHeight() / 2f;
		// r is 95% of the smaller half-dimension. The nine points run 30 degrees apart from 90
		// degrees, the right of centre, through 330, a clockwise sweep on screen. E.g. in an 800
		// by 1200 view, cx is 400, cy 600 and r 380, so the down is at (780, 600).
		float r = Math.min(cx, cy) * 0.95f;
		for (int i = 0; i <= 8; i++) {
			double a = Math.toRadians(90 + 30 * i);
			touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cx + r * (float) Math.sin(a), cy - r * (float) Math.cos(a));
		}
		touch(view, MotionEvent.ACTION_UP, cx - r, cy);
		// Lets a second pass so any late command from the drag would have arrived.
		StartHost.run(1000);

		// No line ending in ATM may be a setting; queries starting with "?" are allowed.
		assertFalse(host.standIns.receiver.receivedSince(before).stream()
				.anyMatch(line -> line.endsWith("ATM") && !line.startsWith("?")));
	}

	/** A press that the system cancels, on a feature and on empty space, lets the features move again. */
	@Test
	public void aCancelledPressLetsTheFeaturesMoveAgain() throws Exception {
		SoundExpActivity activity = open();
		waitReady(activity);
		SoundExpView view = activity.getPhysicsView();
		// The first slider control's position under the current controller gives a point on a
		// feature.
		SoundExpState feature = ((SoundExpLayout) view.sliderControls.get(0)).getState(view.currentController);
		// The second point, x = 1 at mid height, is used as empty space.
		float[][] points = {{feature.x, feature.y}, {1, view.getHeight() / 2f}};
		for (float[] point : points) {
			touch(view, MotionEvent.ACTION_DOWN, point[0], point[1]);
			// For each point, view.active must turn on after the down and off after the cancel.
			assertTrue(StartHost.waitFor(() -> view.active, 3000));
			touch(view, MotionEvent.ACTION_CANCEL, point[0], point[1]);
			assertTrue(StartHost.waitFor(() -> !view.active, 3000));
		}
	}

	@Test
	public void aRefusedSessionShowsTheUnavailableDialog() throws Exception {
		// The receiver is set to answer SXA with "E0C" before the screen opens, and the screen
		// must then show its unavailable alert.
		host.standIns.receiver.state.put("SXA", "E0C");
		SoundExpActivity activity = open();
		assertTrue(StartHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5000));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.soundexp_unavailable_alert), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void aListRowOpensTheSettingsScreen() throws Exception {
		SoundExpActivity activity = open();
		waitReady(activity);
		activity.findViewById(R.id.listMode).performClick();
		ListView list = (ListView) activity.findViewById(R.id.soundexp_list);
		// Stays -1 if no row is labelled GEQ; if several are, the last one wins.
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			FeatureSet set = (FeatureSet) list.getAdapter().getItem(i);
			if ("GEQ".equals(((SoundExpControl) set.getPrimary()).getLabel())) {
				position = i;
			}
		}
		assertTrue(position >= 0);
		// A null view is passed, so the item click must not need the row view.
		// getNextStartedActivity then reads the started intent.
		list.performItemClick(null, position, position);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(SoundSettingSimpleActivity.class.getName(), started.getComponent().getClassName());
	}
}
