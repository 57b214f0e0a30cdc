package jp.selvedex.avsoft.android.icontrolav.activity.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 3-D scene of the status viewer without a GL surface: a camera jump reports its name, and a
 * traced marker (the TV's touch area) is projected into the view, as the trace view needs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusWorldTest {

	/** GL that accepts every call and answers 0. */
	private static GL10 nullGl() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class, GL11.class},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) {
						Class<?> t = method.getReturnType();
						if (t == boolean.class) return false;
						if (t == int.class) return 0;
						return null;
					}
				});
	}

	private static final class Recorder implements StatusListener {
		final List<String> events = new ArrayList<String>();
		final List<float[]> positions = new ArrayList<float[]>();

		@Override
		public void onModelPosition(String name, float x, float y, float z) {
			events.add("position " + name);
			positions.add(new float[] {x, y, z});
		}

		@Override
		public void onCameraReached(String name, boolean immediate) {
			events.add("camera " + name + " " + immediate);
		}
	}

	@Test
	public void cameraJumpIsReportedAndTouchAreaIsProjectedOnScreen() {
		StatusWorld world = new StatusWorld();
		Recorder recorder = new Recorder();
		world.listener = recorder;
		GL10 gl = nullGl();

		world.setViewport(480, 800);
		world.jumpToCamera("MainCamera");
		assertEquals("camera MainCamera true", recorder.events.get(0));

		world.registerModelTracer("TvMonitorTouchArea");
		world.draw(gl);
		world.draw(gl);

		float[] p = recorder.positions.get(recorder.positions.size() - 1);
		assertEquals("position TvMonitorTouchArea", recorder.events.get(recorder.events.size() - 1));
		// inside the view and inside the depth range the trace view draws and hit-tests
		assertTrue("x " + p[0], p[0] > 0 && p[0] < 480);
		assertTrue("y " + p[1], p[1] > 0 && p[1] < 800);
		assertTrue("z " + p[2], p[2] >= -1 && p[2] <= 1);
		// the TV stands in front of the camera, above the middle of the floor: centred left/right
		assertEquals(240, p[0], 40);
	}
}
