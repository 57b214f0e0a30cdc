/*
 * Tests the video screens against a receiver stub at a fixed loopback address; setUp drives the
 * app to the portal first, so a connection exists. No stub reply sets the model's video functions,
 * so setUp writes them into MemoryManager's AvrInfo directly before any screen is built. open()
 * builds each screen straight through Robolectric, not through the app's navigation, waits for
 * that screen's last query, then runs 300 ms so the replies land. Each test then acts on a row,
 * list item or slider and checks both the stub's state and the status field the app stores from
 * the reply.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * The video settings against the stand-in receiver, reached once the app has connected (portal):
 * converter, resolution list, preset list and video adjust.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoModeActivityTest {
	private static final String HOST = "127.0.0.23";

	private StartHost host;
	private Receiver receiver;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startStandInsAt(HOST, null);
		receiver = host.receiver;
		host.toPortal();
		// No reply of the stand-in's command set reports these model functions.
		AvrInfo model = MemoryManager.getInstance().avrRemote.avrModel;
		model.videoModeEnabled = true;
		model.isVideoAdjustEnabled = true;
		// Model type 1 sets the resolution list order that the 1080p test relies on.
		model.videoModeModel = 1;
		model.paraType = 0;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private <T extends Activity> T open(Class<T> type, String lastQuery) throws Exception {
		// setup() takes the activity through create, start and resume, so its queries start going
		// out.
		T activity = Robolectric.buildActivity(type).setup().get();
		// Each screen has its own last query: ?VTG for the mode and preset screens, ?VTC for
		// resolution, ?VTQ for adjust.
		assertTrue(StartHost.waitFor(() -> receiver.received.contains(lastQuery), 5000));
		StartHost.run(300);
		return activity;
	}

	@Test
	public void converterOnIsSentAndReadBack() throws Exception {
		VideoModeActivity screen = open(VideoModeActivity.class, "?VTG");
		View converter = screen.findViewById(R.id.LayoutVideoConverter);
		assertEquals(View.VISIBLE, converter.getVisibility());

		converter.findViewById(R.id.radioitem_1).performClick();

		// The first wait shows that the command changed the stub; the next one shows that the
		// reply changed the app's state.
		assertTrue(StartHost.waitFor(() -> "01".equals(receiver.state.get("VTB")), 3000));
		// the receiver's answer is what the screen keeps
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().avrRemote.status.videoConverter == 1, 3000));
	}

	@Test
	public void aRowTheReceiverMarksInvalidIsHidden() throws Exception {
		// With a single 0 in the second position, only the resolution row is expected to disappear
		// while its neighbours stay.
		receiver.state.put("VTA", "1011111111111111");
		VideoModeActivity screen = open(VideoModeActivity.class, "?VTG");

		assertEquals(View.VISIBLE, screen.findViewById(R.id.LayoutVideoConverter).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.LayoutResolution).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.LayoutPureCinema).getVisibility());
	}

	@Test
	public void picking1080pSetsTheResolution() throws Exception {
		VideoResolutionActivity screen = open(VideoResolutionActivity.class, "?VTC");
		ListView list = (ListView) screen.findViewById(R.id.ListVideoResolution);
		// model type 1: Auto, Pure, 480p/576p, 720p, 1080i, 1080p, ...
		list.performItemClick(null, 5, 5);

		assertTrue(StartHost.waitFor(() -> "06".equals(receiver.state.get("VTC")), 3000));
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().avrRemote.status.videoResolution == 6, 3000));
	}

	@Test
	public void pickingAPresetSetsItAndMemoryOpensVideoAdjust() throws Exception {
		VideoPresetActivity screen = open(VideoPresetActivity.class, "?VTG");
		ListView list = (ListView) screen.findViewById(R.id.ListVideoPreset);
		// Position 4 is sent as 04.
		list.performItemClick(null, 4, 4);
		assertTrue(StartHost.waitFor(() -> "04".equals(receiver.state.get("VTG")), 3000));

		StartHost.run(300);
		// The same row that was clicked; its detail button opens VideoAdjustActivity.
		View memoryRow = list.getChildAt(4);
		memoryRow.findViewById(R.id.ButtonCellDetail).performClick();
		// follow() is checked once, without waiting.
		assertTrue(host.follow() instanceof VideoAdjustActivity);
	}

	@Test
	public void movingAVideoAdjustSliderSendsTheItem() throws Exception {
		// Preset 04 is set before open(), so the adjust screen reads it on its first round.
		receiver.state.put("VTG", "04");
		VideoAdjustActivity screen = open(VideoAdjustActivity.class, "?VTQ");
		ListView list = (ListView) screen.findViewById(R.id.ListVideoAdjust);
		StartHost.run(200);
		// mode 0: YNR, Detail, Sharpness, Brightness ...; Brightness (-6..6) is the fourth row
		SliderView slider = (SliderView) list.getChildAt(3).findViewById(R.id.SliderViewVideoAdjustItem);
		long now = SystemClock.uptimeMillis();
		float y = slider.getHeight() / 2f;
		// x = width - 1 is the right end of the slider, its highest value.
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() - 1, y, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, slider.getWidth() - 1, y, 0));

		// Brightness is parameter 12 ("VTN"), +6 sent as 56
		assertTrue(StartHost.waitFor(() -> "56".equals(receiver.state.get("VTN")), 3000));
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().avrRemote.status.videoBrightness == 6, 3000));
	}
}
