package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * The way a user reaches the settings: the app starts with the stand-in receiver registered,
 * comes to the portal, and the bar's settings button opens the settings. The stand-ins run on
 * addresses of their own (the discovery setting points at them), so other runs on this machine
 * do not get in the way.
 */
public final class SettingsPath {
	public static final String RECEIVER_HOST = "127.0.0.61";
	public static final String PLAYER_HOST = "127.0.0.62";

	public final StartHost host = new StartHost();

	/** Starts the stand-ins and the app, and opens the settings from the portal. */
	public SettingActivity open() throws Exception {
		host.startStandInsAt(RECEIVER_HOST, PLAYER_HOST).toPortal().findViewById(R.id.setting_button).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof SettingActivity, 5000));
		return (SettingActivity) host.top;
	}

	/** Taps the button of one of the settings' button cells and brings up the screen it opens. */
	public Activity openCell(Activity settings, int cellId, Class<? extends Activity> screen) throws Exception {
		settings.findViewById(cellId).findViewById(R.id.ButtonSettingButtonCell).performClick();
		assertTrue(StartHost.waitFor(() -> screen.isInstance(host.follow()), 5000));
		return host.top;
	}

	public void stop() throws Exception {
		try {
			// Views still waiting for their layout get it while the app's memory is there.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			host.stop();
		}
	}
}
