package org.calmelin.model.cache;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.SceneNode;

/**
 * A GL light, set up with chained calls such as
 * {@code new Light().position(x, y, z).positional().color(r, g, b).enable()}.
 */
public final class Light extends SceneNode {
	private final float[] position = new float[] { 0.0f, 0.0f, 1.0f, 0.0f };
	private final float[] color = new float[] { 1.0f, 1.0f, 1.0f, 1.0f };
	private static final float[] BLACK = new float[] { 0.0f, 0.0f, 0.0f, 1.0f };
	private boolean enabled;

	public final Light position(float x, float y, float z) {
		position[0] = x;
		position[1] = y;
		position[2] = z;
		return this;
	}

	/** A point light at the position (w = 1) instead of a direction (w = 0). */
	public final Light positional() {
		position[3] = 1.0f;
		return this;
	}

	public final Light color(float r, float g, float b) {
		color[0] = r;
		color[1] = g;
		color[2] = b;
		return this;
	}

	public final Light enable() {
		enabled = true;
		return this;
	}

	/** Sets this light up as GL light {@code light} (GL_LIGHT0 + n). */
	public final void apply(GL10 gl, int light) {
		if (!enabled) {
			gl.glDisable(light);
			return;
		}
		gl.glLightfv(light, GL10.GL_POSITION, position, 0);
		gl.glLightfv(light, GL10.GL_DIFFUSE, color, 0);
		gl.glLightfv(light, GL10.GL_SPECULAR, color, 0);
		gl.glLightfv(light, GL10.GL_AMBIENT, BLACK, 0);
		gl.glEnable(light);
	}
}
