/*
 * Callback run after a background model load finishes; it makes the owning AsyncModel load its
 * textures with the given GL.
 */
package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

final class ApplyTask implements Runnable {

	final AsyncModel owner;
	private final GL10 gl;
	private final GLSurfaceView view;

	ApplyTask(AsyncModel owner, GL10 gl, GLSurfaceView view) {
		this.owner = owner;
		this.gl = gl;
		this.view = view;
	}

	@Override
	public final void run() {
		// Skips the work once release has cancelled the load.
		if (owner.loadTask.isCancelled()) {
			return;
		}
		owner.applyTextures(gl, view.getContext().getResources());
	}
}
