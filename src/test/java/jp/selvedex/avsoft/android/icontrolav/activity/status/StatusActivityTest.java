/*
 * Opens StatusActivity the way the portal does, by tapping the portal's first sub tab, with a
 * receiver registered before each test. Each test then checks the queries the screen sends and the
 * text its panels show. open() records how many queries the receiver held just before the tap, so
 * sent() returns only the viewer's own queries; any test that reads sent() must call open() first.
 * Replies come from receiver.state, so tests edit that map before open() to steer a panel, or push
 * an unsolicited PWR message to watch the screen close.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Receiver;

/**
 * The status viewer as the portal's STATUS VIEWER tab opens it, against the stand-in receiver.
 * The 3-D view does not draw here; the queries sent and the panels' texts are checked.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusActivityTest {
	private StartHost host;
	private Receiver receiver;
	/**
	 * Index into receiver.received at the moment of the tap; until open() sets it, it is 0 and
	 * sent() returns the whole log.
	 */
	private int before;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startRegistered();
		receiver = host.receiver;
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	/** Opens the status viewer from the portal's first sub tab; returns once ?VST went out. */
	private StatusActivity open() throws Exception {
		host.toPortal();
		// the portal's query round (main, zone 2, 3 and 4 power) is over before the viewer's begins
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?ZEP"), 5000));
		before = receiver.received.size();
		((ViewGroup) host.top.findViewById(R.id.portal_sub_tabs)).getChildAt(0).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof StatusActivity, 5000));
		assertTrue(StartHost.waitFor(() -> sent().contains("?VST"), 5000));
		return (StatusActivity) host.top;
	}

	private List<String> sent() {
		// Queries the receiver logged from index before onward.
		return receiver.receivedSince(before);
	}

	private static String text(View panel, int line, int part) {
		// Finds the line view first and then the part inside it, so the same part ids (input,
		// output) can be read on every line of a panel.
		return ((TextView) panel.findViewById(line).findViewById(part)).getText().toString();
	}

	@Test
	public void resumeAsksThePowerThenTheFullStatusOnce() throws Exception {
		open();
		// 1.5 s gives the polling time to repeat, so ?AST shows up at least twice below.
		StartHost.run(1500);

		List<String> sent = sent();
		assertEquals("?P", sent.get(0));
		for (String query : new String[] {"?V", "?M", "?F", "?AST", "?VST", "?L", "?SSF", "?HO", "?PQ", "?IS", "?ATA", "?ATC", "?TO"}) {
			assertTrue(query, sent.contains(query));
		}
		// the power reply to the full request asks for nothing more; only ?AST/?VST poll on
		assertEquals(1, sent.stream().filter("?V"::equals).count());
		assertTrue(sent.stream().filter("?AST"::equals).count() >= 2);
	}

	@Test
	public void speakerDistancesAreAskedPerChannelAndShown() throws Exception {
		StatusActivity status = open();

		assertTrue(StartHost.waitFor(() -> sent().contains("?SSS01RW_"), 5000));
		// ?SSG setting queries are interleaved with the distance queries; dropping them makes the
		// ?SSS queries consecutive.
		List<String> sent = sent().stream().filter(q -> !q.startsWith("?SSG")).collect(Collectors.toList());
		int mc = sent.indexOf("?MC");
		assertTrue(mc >= 0);
		String[] channels = {"L__", "R__", "C__", "SL_", "SR_", "SBL", "SBR", "SW_", "LH_", "RH_", "LW_", "RW_"};
		for (int i = 0; i < channels.length; i++) {
			// Each channel follows the previous one, e.g. i = 3 expects ?SSS01SL_ three places
			// after ?SSS01L__.
			assertEquals("?SSS01" + channels[i], sent.get(sent.indexOf("?SSS01L__") + i));
		}
		// Distances are asked only after ?MC.
		assertTrue(sent.indexOf("?SSS01L__") > mc);
		// Waits on RW_, the last channel asked, before reading the other texts.
		assertTrue(StartHost.waitFor(() -> "2.90m".equals(status.frontWideRight.getText()), 3000));
		assertEquals("3.00m", status.frontLeft.getText());
		assertEquals("2.70m", status.center.getText());
		// a single surround back speaker (SB) is asked as SBL, the channel SB-L has too
		assertEquals("3.20m", status.surroundBackLeft.getText());
		assertEquals("3.20m", status.surroundBack.getText());
		// The subwoofer distance is shown in feet and inches, unlike the metre values above.
		assertEquals("05' 06-1/2\"", status.subWoofer.getText());
	}

	@Test
	public void speakerSettingsAreAskedOneByOneAndListedAsSizes() throws Exception {
		StatusActivity status = open();

		assertTrue(StartHost.waitFor(() -> "Plus".equals(status.subWoofer.getDisplayValue()), 5000));
		// Exactly seven setting queries, each sent once and in this order.
		assertEquals(Arrays.asList("?SSG00", "?SSG01", "?SSG02", "?SSG03", "?SSG04", "?SSG05", "?SSG06"),
				sent().stream().filter(q -> q.startsWith("?SSG")).collect(Collectors.toList()));
		ListView list = status.findViewById(R.id.speaker_list);
		Map<String, String> sizes = new HashMap<String, String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// With a null convertView the adapter builds every row, so rows that are not on screen
			// are read too.
			View row = list.getAdapter().getView(i, null, list);
			sizes.put(((TextView) row.findViewById(R.id.speaker_name)).getText().toString(),
					((TextView) row.findViewById(R.id.speaker_size)).getText().toString());
		}
		assertEquals("Small", sizes.get("Front-L"));
		assertEquals("Large", sizes.get("Center"));
		assertEquals("Plus", sizes.get("SW"));
	}

	@Test
	public void audioVideoAndListeningPanelsShowTheReceiversStatus() throws Exception {
		StatusActivity status = open();
		View receiverPanel = status.findViewById(R.id.receiver_status);
		assertTrue(StartHost.waitFor(() -> "720/50p".equals(text(receiverPanel, R.id.receiver_video_line_2, R.id.output)), 3000));
		// These two texts are waited for first; the remaining panel lines are then read directly.
		assertTrue(StartHost.waitFor(() -> "9.1ch FH/FW".equals(((TextView) status.findViewById(R.id.portal_line_2)).getText().toString()), 3000));

		// audio: input name and listening mode, codec, channels, sample rates and bit depth
		assertEquals("BD", text(receiverPanel, R.id.receiver_audio_line_1, R.id.input));
		assertEquals("DOLBY PLIIx MOVIE", text(receiverPanel, R.id.receiver_audio_line_1, R.id.output));
		assertEquals("DOLBY DIGITAL PLUS", text(receiverPanel, R.id.receiver_audio_line_2, R.id.input));
		assertEquals("6.0 ch", text(receiverPanel, R.id.receiver_audio_line_3, R.id.input));
		// one subwoofer output counts .1, as on the input side
		assertEquals("6.1 ch", text(receiverPanel, R.id.receiver_audio_line_3, R.id.output));
		assertEquals("48kHz", text(receiverPanel, R.id.receiver_audio_line_4, R.id.input));
		assertEquals("192kHz / 32bit", text(receiverPanel, R.id.receiver_audio_line_4, R.id.output));
		// video: signal, resolution, aspect and bit depth in -> out; the first monitor
		assertEquals("HDMI", text(receiverPanel, R.id.receiver_video_line_1, R.id.input));
		assertEquals("1080/60i", text(receiverPanel, R.id.receiver_video_line_2, R.id.input));
		assertEquals("16:9", text(receiverPanel, R.id.receiver_video_line_3, R.id.input));
		assertEquals("4:3", text(receiverPanel, R.id.receiver_video_line_3, R.id.output));
		assertEquals("480/60i", text(status.findViewById(R.id.monitor_status), R.id.monitor_1, R.id.monitor_resol));
		// the listening point's text rows (their replies come in after the panels')
		assertTrue(StartHost.waitFor(() -> "EQ: OFF".equals(((TextView) status.findViewById(R.id.listening_link_line_12)).getText().toString()), 3000));
		assertEquals("PQLS: OFF", ((TextView) status.findViewById(R.id.listening_link_line_13)).getText().toString());
		assertEquals("A.Retriever: OFF", ((TextView) status.findViewById(R.id.listening_link_line_14)).getText().toString());
		assertEquals("Phase Control: OFF", ((TextView) status.findViewById(R.id.listening_phase_line_1)).getText().toString());
	}

	@Test
	public void hdmiOutTextAndVirtualSpeakerRowsFollowTheReplies() throws Exception {
		// HDMI OUT 1 and 2 (HO0); of the working flags (?AUB, 0 = working) only V.Height (34)
		char[] working = receiver.state.get("AUB").toCharArray();
		working[34] = '0';
		receiver.state.put("AUB", new String(working));
		StatusActivity status = open();
		View receiverPanel = status.findViewById(R.id.receiver_status);

		assertTrue(StartHost.waitFor(() -> "HDMI OUT 1+2".equals(text(receiverPanel, R.id.receiver_video_line_1, R.id.output)), 3000));
		TextView height = status.findViewById(R.id.listening_link_line_21);
		assertTrue(StartHost.waitFor(() -> "V.Height".equals(height.getText().toString()), 3000));
		assertTrue(height.isEnabled());
		assertFalse(((TextView) status.findViewById(R.id.listening_link_line_23)).isEnabled());
		// All three queries went out during this test.
		assertTrue(sent().contains("?AUB") && sent().contains("?HDO") && sent().contains("?SVZ"));
	}

	@Test
	public void powerOffLeavesTheScreen() throws Exception {
		StatusActivity status = open();
		// Lets the screen's first queries settle before the power message arrives.
		StartHost.run(300);

		// The state changes as well as being pushed, so any later ?P also reads 1.
		receiver.state.put("PWR", "1");
		receiver.send("PWR1");

		assertTrue(StartHost.waitFor(status::isFinishing, 3000));
	}
}
