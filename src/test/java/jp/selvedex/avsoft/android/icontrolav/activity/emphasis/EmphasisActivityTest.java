package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.StartHost;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * The EMPHASIS tab against the stand-in receiver: the dialog level is driven by tilting the
 * device and reaches the receiver as its centre channel level.
 */
@RunWith(RobolectricTestRunner.class)
public class EmphasisActivityTest {
	private StartHost host;

	@Before
	public void setUp() throws Exception {
		host = new StartHost();
		host.connectReceiver("127.0.0.21");
	}

	@After
	public void tearDown() throws Exception {
		host.stop();
	}

	private static int level(String ilv, int channel) {
		return Integer.parseInt(ilv.substring(channel * 2, channel * 2 + 2));
	}

	@Test
	public void tiltingTheDialogTabRaisesOnlyTheCentreLevel() throws Exception {
		final String[] ilv = new String[1];
		// front left +3 dB, centre +3 dB; nothing is stored for dialog emphasis yet (0 dB)
		host.receiver.state.put("ILV", "565056505050505050505050");
		MemoryManager.getInstance().appSettings.emphasisGroup = 0;
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);

		EmphasisActivity activity = Robolectric.buildActivity(EmphasisActivity.class).setup().get();
		final View loading = activity.findViewById(R.id.LayoutProgressIndicator);
		assertTrue(StartHost.waitFor(() -> loading.getVisibility() == View.INVISIBLE && host.receiver.received.contains("?ILV"), 10000));
		// On a fresh tab the centre differs from the stored dialog level: only the centre is
		// cleared and sent back, the other channels stay as the receiver has them.
		assertTrue(StartHost.waitFor(() -> level(ilv[0] = host.receiver.state.get("ILV"), 2) == 50, 10000));
		assertEquals(56, level(ilv[0], 0));

		// HOLD -> TILT, then tilt the device toward the user
		activity.findViewById(R.id.LayoutEmphasis).performClick();
		assertTrue(sensors.hasListener(activity.m_sensorListener));
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {0.0f, 6.0f, 8.0f}).build());
		assertTrue(StartHost.waitFor(() -> level(ilv[0] = host.receiver.state.get("ILV"), 2) > 52, 10000));

		assertEquals(56, level(ilv[0], 0));
		assertEquals(50, level(ilv[0], 7));
		float stored = MemoryManager.getInstance().balanceStatus.levelEmphasisDialog;
		assertTrue("stored " + stored, stored > 1.0f);
	}
}
