/*
 * Checks that the app goes to sleep status when the screen turns off and back to active when it
 * turns on, with a registered receiver and the portal reached through StartHost. setUp starts the
 * servers, registers the receiver and waits for the portal. tearDown shuts the app down so
 * MemoryManager and the other singletons start afresh in the next test.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What every screen does when the phone sleeps and wakes, shown on the portal.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
	private StartHost host;
	private PortalActivity portal;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startRegistered();
		portal = host.toPortal();
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	@Test
	public void theScreenGoingOffPutsTheAppToSleepAndOnWakesIt() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		portal.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// waitFor runs the main looper until the status changes; its bound is never below
		// MIN_WAIT_MS, so the 2000 here allows up to 15 seconds.
		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().appStatus == Common.eAppStatus.APL_STATUS_SLEEP, 2000));

		// The PowerManager shadow is made to report the device as interactive before the wake
		// broadcast, as it would be with the screen really on.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
		portal.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));

		assertTrue(StartHost.waitFor(() -> MemoryManager.getInstance().appStatus == Common.eAppStatus.APL_STATUS_ACTIVE, 2000));
	}
}
