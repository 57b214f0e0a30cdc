package jp.selvedex.avsoft.android.icontrolav.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import jp.selvedex.avsoft.android.controlpoint.ControlPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric against the stand-ins (README, "Start"):
 * mvn -B -q test -Dtest=StartApp [-Dstart.avr=127.0.0.1] [-Dstart.seconds=10]
 * With start.avr the receiver is registered (found by the search at that address), else nothing
 * is. Prints the screen reached and saves it as target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String avr = System.getProperty("start.avr", "");
		long seconds = Long.parseLong(System.getProperty("start.seconds", "10"));
		StartHost host = new StartHost();
		// The update server answers on port 80 (update.example) when that port is free.
		int updatePort = 80;
		try {
			new java.net.ServerSocket(80, 1, java.net.InetAddress.getByName("127.0.0.1")).close();
		} catch (java.io.IOException e) {
			updatePort = 0;
		}
		host.startStandIns(updatePort);
		if (avr.length() > 0) {
			System.setProperty(ControlPoint.SEARCH_PROPERTY, avr + ":1900");
			StartHost.registerReceiver();
		}
		host.launch();
		long end = System.currentTimeMillis() + seconds * 1000;
		while (System.currentTimeMillis() < end) {
			StartHost.run(200);
			host.follow();
		}
		Activity top = host.top;
		View screen = top.getWindow().getDecorView();
		String dialog = "";
		if (top instanceof BaseActivity && ((BaseActivity) top).dialogManager.getDialog() != null
				&& ((BaseActivity) top).dialogManager.getDialog().isShowing()) {
			// A dialog in front is what the screen shows.
			screen = ((BaseActivity) top).dialogManager.getDialog().getWindow().getDecorView();
			dialog = " with a dialog";
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		String shown = top.getClass().getSimpleName();
		if (top instanceof jp.selvedex.avsoft.android.icontrolav.activity.start.StartingActivity) {
			View panel = top.findViewById(jp.selvedex.avsoft.android.icontrolav2013.R.id.FrameLytSelStartPanel);
			shown += (panel != null && panel.getVisibility() == View.VISIBLE) ? " (select panel)" : " (connecting)";
		}
		System.out.println("Screen reached: " + shown + dialog + "; picture: " + png.getAbsolutePath());
		host.stop();
	}
}
