package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.Shape;

/**
 * Wave ring drawn with one of several meshes chosen by volume. The meshes are shared and their
 * GL resources are handled by their owner, so prepare and release do nothing here.
 */
public final class WaveEffect extends RenderNode {
	private final RenderNode[] waves;
	private int volume;

	public WaveEffect(RenderNode[] waves) {
		this.waves = waves;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}

	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);
		if (volume >= 0 && volume < waves.length && waves[volume] != null) {
			waves[volume].draw(gl);
		}
	}

	@Override
	public final void prepare(GL10 gl, GLSurfaceView view) {
	}

	@Override
	public final void release(GL10 gl, GLSurfaceView view) {
	}

	@Override
	public final Shape getBoundingGeometry() {
		return null;
	}
}
