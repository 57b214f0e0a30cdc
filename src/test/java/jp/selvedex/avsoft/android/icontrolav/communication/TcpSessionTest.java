package jp.selvedex.avsoft.android.icontrolav.communication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.selvedex.avsoft.android.PClient.ConnectionInfo;
import jp.selvedex.avsoft.android.PClient.PClientRxEvent;
import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session's resend round after a failed send, and its framing of received lines. */
@RunWith(RobolectricTestRunner.class)
public class TcpSessionTest {

	@Before
	public void setUp() {
		StartHost.wifiUp();
	}

	/**
	 * A send before any address is known ends its reconnect round at once; a later failed send
	 * must still start a round of its own and report the link down.
	 */
	@Test
	public void failedSendAfterAnEmptyRoundReportsTheLinkDown() throws Exception {
		final CountDownLatch down = new CountDownLatch(1);
		TcpSession session = new TcpSession();
		session.setListener(new SessionListener() {
			@Override
			public void onData(int category, String data) {
			}

			@Override
			public void onStatus(int category, boolean connected) {
				if (!connected) {
					down.countDown();
				}
			}
		});

		session.send("?P");
		for (int i = 0; i < 50 && session.retrying; i++) {
			Thread.sleep(20);
		}
		// nothing listens on 127.0.0.3:8102
		assertFalse(session.connect("127.0.0.3", 8102));
		session.send("?P");

		assertTrue(down.await(5, TimeUnit.SECONDS));
		session.close();
		session.release();
	}

	/** A blank line is a frame of its own, so the line after it arrives whole. */
	@Test
	public void aBlankLineLeavesTheNextLineWhole() throws Exception {
		final List<String> frames = new ArrayList<String>();
		TcpSession session = new TcpSession();
		session.delimiter = new byte[] { 13, 10 };
		session.setListener(new SessionListener() {
			@Override
			public void onData(int category, String data) {
				frames.add(data);
			}

			@Override
			public void onStatus(int category, boolean connected) {
			}
		});
		ConnectionInfo info = new ConnectionInfo();
		info.data = "PWR0\r\n\r\nVOL050\r\n".getBytes("US-ASCII");

		session.onReceive(new PClientRxEvent(this, info));

		assertTrue(frames.toString(), frames.contains("VOL050"));
		session.release();
	}
}
