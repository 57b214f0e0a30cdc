package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.StatusListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.Receiver;

/**
 * The app connected to the stand-in receiver on a loopback address of its own (free ports), as
 * the start leaves it before a screen opens.
 */
final class EmphasisHost {
	static final String HOST = "127.0.0.21";
	Receiver receiver;
	final CommandManager manager;

	EmphasisHost() {
		Context ctx = RuntimeEnvironment.getApplication();
		MemoryManager.getInstance().load(ctx);
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Common.getInstance().setConnectivityManager(cm);
		Common.getInstance().setWifiManager((WifiManager) ctx.getSystemService(Context.WIFI_SERVICE));
		manager = CommandManager.getInstance();
	}

	private static int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/** Starts the stand-in and connects the receiver channel; returns when the handshake is done. */
	EmphasisHost connect() throws Exception {
		int port = freePort();
		receiver = new Receiver(HOST, port, freePort());
		receiver.start();
		DeviceInfo info = new DeviceInfo();
		info.ipAddress = HOST;
		info.portNumber = port;
		info.deviceId = "BB";
		info.macAddress = "02:00:00:00:00:0B";
		final int[] result = {-1, -1};
		manager.connect(0, info, new StatusListener() {
			@Override
			public void onStarted(int index) {
			}

			@Override
			public void onProgress(int index, int value) {
				result[index] = value;
			}

			@Override
			public void onFinished(int index, int value) {
			}
		});
		waitFor(() -> result[0] == 0);
		return this;
	}

	/** Ends the connection as the app's exit does and drops the singletons for the next test. */
	void stop() throws Exception {
		try {
			StartHost.shutDownApp();
		} finally {
			if (receiver != null) {
				receiver.stop();
			}
		}
	}

	/** Runs the main looper (and its clock) until the condition holds, for at most ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", condition.getAsBoolean());
	}
}
