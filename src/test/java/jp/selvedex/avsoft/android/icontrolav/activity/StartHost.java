package jp.selvedex.avsoft.android.icontrolav.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.Callable;

import jp.selvedex.avsoft.android.icontrolav.activity.start.StartingActivity;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.Communication;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.StandIns;

/**
 * The host's part of a start: this machine's Wi-Fi is up, the app's task is the top one, the
 * stand-ins run, and the app starts from the launcher activity. Started activities are followed
 * the way Android would bring them up, the last one started being the screen on top.
 */
public final class StartHost {
	/** The shortest bound of waitFor and ControlActivityTest.until. */
	public static final long MIN_WAIT_MS = 15000;

	public StandIns standIns;
	public Activity top;

	public StartHost() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// On a device the top task is the app's own one while it is in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, StartingActivity.class);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	public StartHost startStandIns(int updatePort) throws Exception {
		standIns = new StandIns(updatePort).start();
		return this;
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
		top = controller.get();
		return controller.get();
	}

	/**
	 * Brings up the activities started since the last call, the way Android stacks them; returns
	 * the one on top.
	 */
	public Activity follow() {
		Application app = RuntimeEnvironment.getApplication();
		// The shadow hands out the latest start first.
		LinkedList<Intent> started = new LinkedList<Intent>();
		Intent next;
		while ((next = shadowOf(app).getNextStartedActivity()) != null) {
			started.addFirst(next);
		}
		for (Intent intent : started) {
			if (intent.getComponent() == null) {
				continue;
			}
			try {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				top = Robolectric.buildActivity(type, intent).setup().get();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		return top;
	}

	/**
	 * Runs the main looper until the condition holds, at most timeoutMs (but never less than
	 * MIN_WAIT_MS: a slow or busy 2-core machine must not fail a wait that ends as soon as it holds).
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
			Thread.sleep(20);
		}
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
			Communication.getInstance().resume();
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
