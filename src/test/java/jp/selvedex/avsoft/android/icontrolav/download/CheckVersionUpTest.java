/*
 * Each test runs the CheckVersionUp singleton against a local UpdateServer. It starts a basic-info
 * or movie-list check, waits until the status stops showing a download in progress, and then
 * checks the status, the downloader's result and the XML that MemoryManager keeps. setUp loads
 * MemoryManager before any check starts. tearDown stops the server and releases both singletons,
 * so the next test starts with fresh state.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import stubs.UpdateServer;

/**
 * The update checks against the stand-in update server (update.example points at this machine
 * through the hosts file of the test run).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionUpTest {
	/**
	 * The timeout test replaces this server mid-test, so tearDown stops whichever one is current.
	 */
	private UpdateServer server;
	private MemoryManager memory;

	@Before
	public void setUp() throws Exception {
		Application app = StartHost.wifiUp();
		memory = MemoryManager.getInstance();
		memory.load(app);
		server = new UpdateServer();
		server.start();
	}

	@After
	public void tearDown() {
		server.stop();
		// Releasing the singleton clears its status and downloaders for the next test.
		CheckVersionUp.getInstance().release();
		MemoryManager.getInstance().release();
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s. It returns quietly on timeout, so a stuck
	 * download shows up as a failed status assertion.
	 */
	private static void waitFor(CheckVersionUp check, boolean youTube) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			CheckVersionUp.eStatusCheckVersionUp status = youTube ? check.youTubeStatus : check.versionStatus;
			// Returns as soon as the chosen status is anything other than DOWNLOADING.
			if (status != CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_DOWNLOADING) {
				return;
			}
			Thread.sleep(50);
		}
	}

	@Test
	public void basicInfoCheckStoresTheServedXml() throws Exception {
		CheckVersionUp check = CheckVersionUp.getInstance();
		check.startBasicInfoCheck();
		waitFor(check, false);

		assertEquals(CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_FINISH_UPDATE, check.versionStatus);
		// The stored text must equal the served document character for character.
		assertEquals(server.documents.get(UpdateServer.BASIC_INFO), memory.avrBasicInfo.xmlText);
		// DemoMidModel flg="1" offers the demo model; the Spotify properties are read.
		assertTrue(memory.avrBasicInfo.info.isDemoModelEnabled());
		assertEquals("com.spotify.music", memory.avrBasicInfo.info.props.getProperty("SpotifyPackageName"));
		// A successful download stamps a positive time; a failed one leaves -1, as the last test
		// shows.
		assertTrue(memory.avrBasicInfo.downloadTime > 0);
	}

	@Test
	public void youTubeCheckStoresTheMovieListAndTellsTheListener() throws Exception {
		// The latch waits for the listener instead of polling the status, for at most 10 s.
		final CountDownLatch finished = new CountDownLatch(1);
		CheckVersionUp check = CheckVersionUp.getInstance();
		check.setListener(new DownloadFinishListener() {
			@Override
			public void onFinished() {
				finished.countDown();
			}
		});
		check.startYouTubeCheck();

		assertTrue(finished.await(10, TimeUnit.SECONDS));
		assertEquals(CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_FINISH_UPDATE, check.youTubeStatus);
		// The URL is looked up by title and language in the list that was served.
		assertEquals("http://127.0.0.1/movie/ECO_Mode", memory.youtubeInfo.info.findUrl("ECO Mode", "English"));
		assertEquals(server.documents.get(UpdateServer.MOVIE_LIST), memory.youtubeInfo.xmlText);
	}

	@Test
	public void checkAfterATimedOutDownloadRunsAgain() throws Exception {
		// an update server that takes the connection and never answers
		server.stop();
		ServerSocket silent = new ServerSocket();
		// Set before bind, so port 80 can be bound again right after the server stops.
		silent.setReuseAddress(true);
		silent.bind(new InetSocketAddress("127.0.0.1", 80));
		CheckVersionUp check = CheckVersionUp.getInstance();
		check.startBasicInfoCheck();
		// Blocks until the check connects, then holds the connection open without answering.
		Socket taken = silent.accept();
		// the 20 s download limit passes; it is set just after the request goes out, which may be
		// after the connection is taken, so the clock moves on until it has run out
		for (int i = 0; i < 100 && check.basicInfoDownloader.result != DownloadXmlBase.eDownloadResult.DOWNLOAD_ERROR_TIMEOUT; i++) {
			// Each pass moves the Robolectric clock 21 s, past the 20 s limit, for at most 100
			// passes.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
			Thread.sleep(50);
		}
		waitFor(check, false);
		assertEquals(DownloadXmlBase.eDownloadResult.DOWNLOAD_ERROR_TIMEOUT, check.basicInfoDownloader.result);
		// A timed-out check ends in WAIT_DOWNLOADING rather than FINISH_UPDATE, and this is what
		// lets the later start run again.
		assertEquals(CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_WAIT_DOWNLOADING, check.versionStatus);
		// Closing both sockets frees port 80 for the new server.
		taken.close();
		silent.close();

		server = new UpdateServer();
		server.start();
		check.startBasicInfoCheck();
		waitFor(check, false);
		assertEquals(CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_FINISH_UPDATE, check.versionStatus);
	}

	@Test
	public void missingDocumentLeavesTheModelUnchanged() throws Exception {
		// Without this document the result is DOWNLOAD_ERROR_FAIL, not a timeout.
		server.documents.remove(UpdateServer.BASIC_INFO);
		CheckVersionUp check = CheckVersionUp.getInstance();
		check.startBasicInfoCheck();
		waitFor(check, false);

		assertEquals(CheckVersionUp.eStatusCheckVersionUp.STATUS_CHECK_VU_WAIT_DOWNLOADING, check.versionStatus);
		assertEquals(DownloadXmlBase.eDownloadResult.DOWNLOAD_ERROR_FAIL, check.basicInfoDownloader.result);
		// Both fields keep their values from load, null and -1.
		assertNull(memory.avrBasicInfo.xmlText);
		assertEquals(-1, memory.avrBasicInfo.downloadTime);
	}
}
