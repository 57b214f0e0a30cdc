package jp.selvedex.avsoft.android.icontrolav.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import jp.selvedex.avsoft.android.controlpoint.ControlPoint;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.start.StartingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.Communication;
import jp.selvedex.avsoft.android.icontrolav.communication.StatusListener;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.LineServer;
import stubs.Player;
import stubs.Receiver;
import stubs.StandIns;

/**
 * The host's part of a start: this machine's Wi-Fi is up, the app's task is the top one, the
 * stand-ins run, and the app starts from the launcher activity. Started activities are followed
 * the way Android keeps its task: the last one started is the screen on top, the ones it covers
 * are stopped, and when it finishes the one under it comes back.
 */
public final class StartHost {
	/** The shortest bound of waitFor. */
	public static final long MIN_WAIT_MS = 15000;

	public StandIns standIns;
	/** The stand-in receiver and player this host started. */
	public Receiver receiver;
	public Player player;
	/** The stand-ins on addresses of the test's own, stopped with the host. */
	private final List<LineServer> own = new ArrayList<LineServer>();
	public Activity top;
	/** The app's task, bottom first, and those of it not brought up yet (started under another). */
	private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<ActivityController<? extends Activity>>();
	private final Set<ActivityController<? extends Activity>> waiting = new HashSet<ActivityController<? extends Activity>>();

	public StartHost() {
		Application app = wifiUp();
		// On a device the top task is the app's own one while it is in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, StartingActivity.class);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/** This machine's Wi-Fi is up, and Common holds the managers a screen hands it. */
	public static Application wifiUp() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Common.getInstance().setConnectivityManager(cm);
		Common.getInstance().setWifiManager((WifiManager) app.getSystemService(Context.WIFI_SERVICE));
		return app;
	}

	public StartHost startStandIns(int updatePort) throws Exception {
		standIns = new StandIns(updatePort).start();
		receiver = standIns.receiver;
		player = standIns.player;
		return this;
	}

	/** Starts the stand-ins (the update server on a free port) and registers the receiver. */
	public StartHost startRegistered() throws Exception {
		startStandIns(0);
		registerReceiver();
		return this;
	}

	/** Starts a stand-in of the test's own; it stops with the host. */
	public <T extends LineServer> T serve(T server) throws Exception {
		server.start();
		own.add(server);
		return server;
	}

	/**
	 * Starts the stand-in receiver (and the player, unless playerHost is null) on loopback
	 * addresses of the test's own at their usual ports, where the search finds them, and registers
	 * the receiver.
	 */
	public StartHost startStandInsAt(String receiverHost, String playerHost) throws Exception {
		receiver = serve(new Receiver(receiverHost, 8102, 8080));
		String search = receiverHost + ":1900";
		if (playerHost != null) {
			player = serve(new Player(playerHost, 8102, 38400));
			search += "," + playerHost + ":1900";
		}
		System.setProperty(ControlPoint.SEARCH_PROPERTY, search);
		registerReceiver();
		return this;
	}

	/** A port free on the loopback address. */
	public static int freePort(String address) throws Exception {
		ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(address));
		int port = socket.getLocalPort();
		socket.close();
		return port;
	}

	/**
	 * With no start: connects the receiver's category to the stand-in receiver on a loopback
	 * address of the test's own (free ports) as the app connects a registered device, and returns
	 * once the handshake is done.
	 */
	public Receiver connectReceiver(String address) throws Exception {
		int port = freePort(address);
		receiver = connect(0, new Receiver(address, port, freePort(address)), address, port, "BB");
		return receiver;
	}

	/** As connectReceiver, the player's category to the stand-in player. */
	public Player connectPlayer(String address) throws Exception {
		int port = freePort(address);
		player = connect(1, new Player(address, port, freePort(address)), address, port, "BC");
		return player;
	}

	private <T extends LineServer> T connect(int category, T server, String address, int port, String id) throws Exception {
		MemoryManager.getInstance().load(RuntimeEnvironment.getApplication());
		serve(server);
		DeviceInfo device = new DeviceInfo();
		device.ipAddress = address;
		device.portNumber = port;
		device.deviceId = id;
		device.macAddress = "02:00:00:00:00:0" + id.charAt(1);
		final int[] result = {-1, -1};
		CommandManager.getInstance().connect(category, device, new StatusListener() {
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
		assertTrue(waitFor(() -> result[category] == 0, 10000));
		return server;
	}

	/** Registers the receiver as the app's settings screen leaves it, and saves it. */
	public static void registerReceiver() {
		Application app = RuntimeEnvironment.getApplication();
		MemoryManager memory = MemoryManager.getInstance();
		memory.load(app);
		DeviceMemory avr = memory.getCategory(0);
		avr.ready = true;
		avr.connectType = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
		memory.saveCategoryInfo(app);
		memory.release();
	}

	/** Starts the app from its launcher activity. */
	public StartingActivity launch() {
		ActivityController<StartingActivity> controller = Robolectric.buildActivity(StartingActivity.class).setup();
		stack.add(controller);
		top = controller.get();
		return controller.get();
	}

	/** Starts the app and returns once it has come to the portal. */
	public PortalActivity toPortal() throws Exception {
		launch();
		assertTrue(waitFor(() -> follow() instanceof PortalActivity, 15000));
		return (PortalActivity) top;
	}

	/**
	 * Keeps the app's task as Android does and returns the activity on top. Activities started
	 * since the last call go on top (FLAG_ACTIVITY_CLEAR_TOP first ends those above an instance of
	 * the class, and that instance too unless FLAG_ACTIVITY_SINGLE_TOP hands it the intent), and
	 * finishing ones leave. The one that was on top is paused, then the new top is brought up
	 * (created if it was started under another in the same go, else restarted) and resumed, then
	 * the old one is stopped, or destroyed when it has left.
	 */
	public Activity follow() {
		Application app = RuntimeEnvironment.getApplication();
		while (true) {
			ActivityController<? extends Activity> front = stack.peekLast();
			List<ActivityController<? extends Activity>> leaving = new ArrayList<ActivityController<? extends Activity>>();
			for (ActivityController<? extends Activity> controller : stack) {
				if (controller.get().isFinishing()) {
					leaving.add(controller);
				}
			}
			stack.removeAll(leaving);
			// The shadow hands out the latest start first.
			LinkedList<Intent> started = new LinkedList<Intent>();
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				started.addFirst(next);
			}
			Map<ActivityController<? extends Activity>, Intent> renewed = new HashMap<ActivityController<? extends Activity>, Intent>();
			for (Intent intent : started) {
				if (intent.getComponent() == null) {
					continue;
				}
				Class<? extends Activity> type;
				try {
					type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				int at = -1;
				for (int i = 0; (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i < stack.size(); i++) {
					at = stack.get(i).get().getClass() == type ? i : at;
				}
				boolean single = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
				if (at >= 0) {
					List<ActivityController<? extends Activity>> cleared = stack.subList(single ? at + 1 : at, stack.size());
					leaving.addAll(cleared);
					cleared.clear();
				}
				if (at >= 0 && single) {
					renewed.put(stack.getLast(), intent);
				} else {
					stack.add(Robolectric.buildActivity(type, intent));
					waiting.add(stack.getLast());
				}
			}
			ActivityController<? extends Activity> shown = stack.peekLast();
			boolean moved = shown != front || renewed.containsKey(front);
			if (!moved && leaving.isEmpty() && renewed.isEmpty()) {
				return top;
			}
			if (moved && front != null) {
				front.pause();
			}
			for (Map.Entry<ActivityController<? extends Activity>, Intent> entry : renewed.entrySet()) {
				if (!waiting.contains(entry.getKey())) {
					entry.getKey().newIntent(entry.getValue());
				}
			}
			if (moved && shown != null) {
				if (waiting.remove(shown)) {
					shown.setup();
				} else {
					(shown != front ? shown.restart() : shown).resume();
				}
				top = shown.get();
			}
			if (moved && front != null && front != shown && !leaving.contains(front)) {
				front.stop();
			}
			for (ActivityController<? extends Activity> controller : leaving) {
				if (!waiting.remove(controller)) {
					controller.close();
				}
			}
		}
	}

	/** The screen on top is paused and resumed, as when another app's window covers it a moment. */
	public void pauseAndResumeTop() {
		stack.peekLast().pause().resume();
	}

	/**
	 * Runs the main looper and its clock until the condition holds, at most timeoutMs (but never
	 * less than MIN_WAIT_MS: a slow or busy 2-core machine must not fail a wait that ends as soon as
	 * it holds).
	 */
	public static boolean waitFor(Callable<Boolean> condition, long timeoutMs) throws Exception {
		long end = System.currentTimeMillis() + Math.max(timeoutMs, MIN_WAIT_MS);
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(20);
		}
	}

	/** A finger on the middle of the view, given to the window: what lies on top there takes it. */
	public static void tap(Activity activity, int id) throws Exception {
		View view = activity.findViewById(id);
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2.0f;
		float y = at[1] + view.getHeight() / 2.0f;
		View window = activity.getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
		for (MotionEvent ev : new MotionEvent[] {down, up}) {
			window.dispatchTouchEvent(ev);
			ev.recycle();
		}
		run(200);
	}

	/** Runs the main looper and the clock on for the given time. */
	public static void run(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			Thread.sleep(20);
		}
	}

	/**
	 * Ends the app as its exit does (communication and command threads shut down) and drops the
	 * process-wide singletons, so the next start begins afresh.
	 */
	public void stop() throws Exception {
		try {
			shutDownApp();
		} finally {
			if (standIns != null) {
				standIns.stop();
			}
			for (LineServer server : own) {
				server.stop();
			}
			System.clearProperty(ControlPoint.SEARCH_PROPERTY);
		}
	}

	/**
	 * The app's own exit: the communication thread ends and then shuts the command manager down
	 * (AppController), whose thread releases the memory last. Both threads are waited for without
	 * running the main looper, so no screen works on the released memory and nothing of this start
	 * is left running into the next test; then the singletons are dropped.
	 */
	public static void shutDownApp() throws Exception {
		Thread communication = (Thread) field(Communication.class, "worker");
		Thread commands = (Thread) field(CommandManager.class, "workerThread");
		if (staticField(Communication.class) != null) {
			Communication.getInstance().shutdown();
		} else if (staticField(CommandManager.class) != null) {
			CommandManager.getInstance().shutdown();
		}
		if (communication != null) {
			communication.join(10000);
		}
		// the manager the communication thread shut down, and one it may have built to do so
		for (Thread thread : new Thread[] {commands, (Thread) field(CommandManager.class, "workerThread")}) {
			if (thread != null) {
				thread.join(10000);
			}
		}
		CheckVersionUp.getInstance().release();
		clearStatic(Communication.class);
		clearStatic(CommandManager.class);
		clearStatic(MemoryManager.class);
	}

	/** The named field of the type's live instance, or null when there is none. */
	private static Object field(Class<?> type, String name) throws Exception {
		Object instance = staticField(type);
		if (instance == null) {
			return null;
		}
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(instance);
	}

	private static Object staticField(Class<?> type) throws Exception {
		Field field = type.getDeclaredField("instance");
		field.setAccessible(true);
		return field.get(null);
	}

	private static void clearStatic(Class<?> type) throws Exception {
		Field field = type.getDeclaredField("instance");
		field.setAccessible(true);
		field.set(null, null);
	}
}
