package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The FINGER EQ tab against the stand-in receiver: a curve drawn over the bands reaches the
 * receiver's finger EQ.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerEqActivityTest {
	private StartHost host;

	@Before
	public void setUp() throws Exception {
		host = new StartHost();
		host.connectReceiver("127.0.0.21");
		// a receiver with finger EQ
		MemoryManager.getInstance().avrRemote.avrModel.fingerEqSupported = true;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void aCurveDrawnOverTheBandsIsSentAsTheFingerEq() throws Exception {
		// 63 Hz at -2 dB on the receiver
		host.receiver.state.put("ATB", "50465050505050505050");
		FingerEqActivity activity = Robolectric.buildActivity(FingerEqActivity.class).setup().get();
		final View loading = activity.findViewById(R.id.LayoutProgressIndicator);
		assertTrue(StartHost.waitFor(() -> loading.getVisibility() == View.INVISIBLE, 10000));
		final EmphasisViewFingerEQ view = activity.eqView;
		assertTrue(StartHost.waitFor(() -> view.isEnabled() && view.getWidth() > 0, 10000));
		int[] shown = new int[9];
		view.getLevels(shown);
		// -2 dB is 4 half steps under flat (12)
		assertEquals(16, shown[0]);

		// a stroke along the top from the first band to the last: every band to +6 dB
		float w = view.getWidth();
		touch(view, MotionEvent.ACTION_DOWN, 1, 0);
		touch(view, MotionEvent.ACTION_MOVE, w / 2, 0);
		touch(view, MotionEvent.ACTION_MOVE, w - 1, 0);
		touch(view, MotionEvent.ACTION_UP, w - 1, 0);

		assertTrue(StartHost.waitFor(() -> "50626262626262626262".equals(host.receiver.state.get("ATB")), 10000));
	}
}
