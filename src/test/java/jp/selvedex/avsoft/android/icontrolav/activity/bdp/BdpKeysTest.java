/*
 * Drives the player's cursor-key and play-key screens under Robolectric and checks the command
 * lines a stubs.Player records. setUp connects that player at a fixed loopback address through
 * StartHost and marks the app active. Each test then builds a screen, feeds it synthetic
 * MotionEvents or clicks, and uses got to wait for the expected line in player.received. When a
 * screen hands over to another, host.top and host.follow() track which activity is on top;
 * tearDown stops the host.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Player;

/**
 * The player's cursor and play key screens against the stand-in player (its own loopback address
 * and free ports), the player connected the way the app connects a registered device.
 */
@RunWith(RobolectricTestRunner.class)
public class BdpKeysTest {
	private static final String HOST = "127.0.0.32";

	private StartHost host;
	private Player player;

	@Before
	public void setUp() throws Exception {
		host = new StartHost();
		player = host.connectPlayer(HOST);
		// The status lives on the process-wide MemoryManager singleton, so it is set here for each
		// test before any screen is built.
		MemoryManager.getInstance().appStatus = Common.eAppStatus.APL_STATUS_ACTIVE;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/**
	 * Returns false instead of throwing when the line has not arrived in time, which is why every
	 * caller wraps it in assertTrue.
	 */
	private boolean got(String line) throws Exception {
		return StartHost.waitFor(() -> player.received.contains(line), 3000);
	}

	/**
	 * Every event of one gesture is given the same downTime, which ties the move and up to their
	 * down; each event is recycled after dispatch to return it to the pool.
	 */
	private static void touch(View view, int action, float x, float y, long downTime, long time) {
		MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void aFlickSendsTheCursorKeyAndATapInTheMiddleEnter() throws Exception {
		BdpCursorKeyActivity screen = Robolectric.buildActivity(BdpCursorKeyActivity.class).setup().get();
		View pad = screen.findViewById(R.id.BDPGestureBtn);
		float middle = pad.getWidth() / 2f;
		// Checks that layout has run; with a width of 0 every point of the stroke would collapse
		// onto the pad's corner.
		assertTrue(middle > 0);

		// up: a quick stroke from the middle towards the top
		long down = SystemClock.uptimeMillis();
		touch(pad, MotionEvent.ACTION_DOWN, middle, middle, down, down);
		// For a 200 px pad, middle is 100, so the finger moves to y 50 after 20 ms and lifts at y
		// 5 after 40 ms: a short, fast stroke upward.
		touch(pad, MotionEvent.ACTION_MOVE, middle, middle - middle / 2, down, down + 20);
		touch(pad, MotionEvent.ACTION_UP, middle, 5, down, down + 40);
		assertTrue(got("/A184FFFF/RU"));

		// a tap in the centre circle
		down = SystemClock.uptimeMillis() + 1000;
		// The small offsets of 3 and -2 px keep the tap inside the centre circle without landing
		// exactly on the middle.
		touch(pad, MotionEvent.ACTION_DOWN, middle + 3, middle - 2, down, down);
		touch(pad, MotionEvent.ACTION_UP, middle + 3, middle - 2, down, down + 50);
		assertTrue(got("/A181AFEF/RU"));

		// a menu button sends its key when released
		View topMenu = screen.findViewById(R.id.ButtonTopMenu);
		down = SystemClock.uptimeMillis();
		touch(topMenu, MotionEvent.ACTION_DOWN, 5, 5, down, down);
		// The highlight image shows while the finger is down, before any key has been sent.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ImageViewTopMenu).getVisibility());
		touch(topMenu, MotionEvent.ACTION_UP, 5, 5, down, down + 50);
		assertTrue(got("/A181AFB0/RU"));
	}

	@Test
	public void thePlayScreenSendsPlayKeysAndPowerInBothForms() throws Exception {
		BdpCursorKeyActivity cursor = Robolectric.buildActivity(BdpCursorKeyActivity.class).setup().get();
		// Setting host.top lets host.follow() find the activity that the selector starts.
		host.top = cursor;
		// the selector leaves for the play keys
		((RadioGroup) cursor.findViewById(R.id.RadioGroupBdpControl)).check(R.id.RadioButtonBdpPlayKey);
		// Checking the play-key radio button makes the cursor screen finish itself.
		assertTrue(cursor.isFinishing());
		assertTrue(host.follow() instanceof BdpPlayKeyActivity);
		BdpPlayKeyActivity screen = (BdpPlayKeyActivity) host.top;

		View play = screen.findViewById(R.id.bdpPlayPlay);
		// the keys take touches once the reveal has run (about 1.2 s)
		StartHost.run(1500);
		assertEquals(View.VISIBLE, play.getVisibility());
		long down = SystemClock.uptimeMillis();
		touch(play, MotionEvent.ACTION_DOWN, 5, 5, down, down);
		// The play key's line is expected before the finger lifts, so this key sends on press
		// rather than on release.
		assertTrue(got("/A181AF39/RU"));
		touch(play, MotionEvent.ACTION_UP, 5, 5, down, down + 50);

		View power = screen.findViewById(R.id.ButtonBdpPower);
		// A long click sends the same key with an L prefix; the plain click below sends it
		// without.
		power.performLongClick();
		assertTrue(got("L/A181AFBC/RU"));
		power.performClick();
		assertTrue(got("/A181AFBC/RU"));
		screen.findViewById(R.id.ButtonSubTitle).performClick();
		assertTrue(got("/A181AF36/RU"));
	}
}
