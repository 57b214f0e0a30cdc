package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.activity.tone.ToneBalanceActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.tone.ToneBalanceActivityTest;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import stubs.Receiver;

/**
 * The tilt balance screen as the Tone/Balance screen's BALANCE button opens it, against the
 * stand-in; the accelerometer is driven through ShadowSensorManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
	private StartHost host;
	private Receiver receiver;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void setUp() throws Exception {
		host = new StartHost().startRegistered();
		receiver = host.receiver;
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		sensors = shadowOf(manager);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private BalanceActivity open() throws Exception {
		ToneBalanceActivity tone = ToneBalanceActivityTest.open(host, 0, "?TR");
		tone.findViewById(R.id.ButtonBalance).performClick();
		assertTrue(StartHost.waitFor(() -> host.follow() instanceof BalanceActivity, 3000));
		assertTrue(StartHost.waitFor(() -> receiver.received.contains("?ILV"), 5000));
		StartHost.run(200);
		return (BalanceActivity) host.top;
	}

	/** Level in dB of the stand-in's channel n (0 FL, 1 FR, 2 C, 3 SL, 4 SR ...). */
	private float level(int n) {
		String ilv = receiver.state.get("ILV");
		return (Integer.parseInt(ilv.substring(2 * n, 2 * n + 2)) - 50) / 2.0f;
	}

	@Test
	public void tiltToTheLeftInRollRaisesTheLeftLevels() throws Exception {
		BalanceActivity balance = open();
		balance.findViewById(R.id.LayoutTouchScreen).performClick();
		assertTrue(sensors.hasListener(balance.tiltSensor));

		// left edge down
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {4.0f, 0.0f, 9.0f}).build());
		assertTrue(StartHost.waitFor(() -> level(0) > level(1) && level(3) > level(4), 10000));

		assertTrue(level(0) > level(1));
		assertTrue(level(3) > level(4));
	}

	/** Opens the screen, switches it to roll and tilts the left edge down until the levels follow. */
	private BalanceActivity openTiltedLeft() throws Exception {
		BalanceActivity balance = open();
		balance.findViewById(R.id.LayoutTouchScreen).performClick();
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {4.0f, 0.0f, 9.0f}).build());
		// at the left edge the front left is as far off as at the centre (0 dB): watch the surround left
		assertTrue(StartHost.waitFor(() -> level(3) != 0.0f, 3000));
		return balance;
	}

	@Test
	public void resetPutsTheBallInTheCentreAndSendsLevelZero() throws Exception {
		BalanceActivity balance = openTiltedLeft();

		balance.findViewById(R.id.ImageButtonBalanceReset).performClick();

		assertTrue(StartHost.waitFor(() -> "505050505050505050505050".equals(receiver.state.get("ILV")), 3000));
		assertEquals(0, balance.tiltSensor.getX(), 0.0);
		assertEquals(0, balance.tiltSensor.getY(), 0.0);
	}

	@Test
	public void whileTheScreenWaitsItsOverlayTakesATapOnReset() throws Exception {
		BalanceActivity balance = openTiltedLeft();
		// the busy overlay, as while the screen waits for the receiver's levels
		balance.findViewById(R.id.LayoutProgressIndicator).setVisibility(View.VISIBLE);

		StartHost.tap(balance, R.id.ImageButtonBalanceReset);
		StartHost.run(1000);

		assertTrue(level(3) != 0.0f);
	}
}
