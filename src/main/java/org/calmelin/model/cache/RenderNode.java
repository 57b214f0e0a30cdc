package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.Shape;

/**
 * Drawable mesh data. prepare and release load and free GL resources; draw sends the arrays.
 */
public abstract class RenderNode {

	/**
	 * Subclasses call this first. It switches the colour array off, so a colour array left by an
	 * earlier node is not read for this one.
	 */
	public void draw(GL10 gl) {
		gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	public abstract void prepare(GL10 gl, GLSurfaceView view);

	public abstract void release(GL10 gl, GLSurfaceView view);

	/** Shape used to pick this node, or null when it can't be picked. */
	public abstract Shape getBoundingGeometry();

	/** Three floats a vertex. */
	protected final void applyVertices(GL10 gl, FloatBuffer buffer) {
		if (buffer == null) {
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			return;
		}
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, buffer);
	}

	/** Three floats a vertex. */
	protected final void applyNormals(GL10 gl, FloatBuffer buffer) {
		if (buffer == null) {
			gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
			return;
		}
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, buffer);
	}

	/** Four floats (RGBA) a vertex. */
	protected final void applyColors(GL10 gl, FloatBuffer buffer) {
		if (buffer == null) {
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			return;
		}
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, buffer);
	}

	/**
	 * Two floats a vertex. The texture is bound and enabled here, since RenderState.apply always
	 * switches texturing off.
	 */
	protected final void applyTexCoords(GL10 gl, FloatBuffer buffer, GlAsset texture) {
		if (buffer == null || texture == null) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			return;
		}
		texture.draw(gl);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, buffer);
	}

	/** Direct buffer in native order, as GL needs it. */
	protected static FloatBuffer toFloatBuffer(float[] data) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(data);
		buffer.position(0);
		return buffer;
	}
}
