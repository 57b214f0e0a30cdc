package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.Shape;

/**
 * Flat ring in the xz plane, the cap of a {@link TubeMesh}: 50 segments between an inner and an
 * outer radius, coloured per vertex and drawn without writing depth.
 */
public final class CapMesh extends RenderNode {
	private final int segments = 50;
	private final FloatBuffer normals;
	private FloatBuffer texCoords;
	private FloatBuffer vertices;

	public CapMesh() {
		float[] n = new float[3 * vertexCount()];
		for (int i = 0; i < vertexCount(); i++) {
			n[i * 3 + 1] = 1.0f;
		}
		this.normals = toFloatBuffer(n);
	}

	private int vertexCount() {
		return segments * 3 * 2;
	}

	/**
	 * RGBA per vertex, passed through applyColors as in TubeMesh: the same green, alpha 0.2 on the
	 * inner edge fading to 0 on the outer edge.
	 */
	public final void buildTexCoords() {
		// Vertex order per segment: inner0, outer0, outer1, outer1, inner1, inner0.
		final float[] alphas = new float[] { 0.2f, 0.0f, 0.0f, 0.0f, 0.2f, 0.2f };
		float[] coords = new float[4 * vertexCount()];
		for (int segment = 0; segment < segments; segment++) {
			for (int v = 0; v < 6; v++) {
				int offset = (segment * 6 + v) * 4;
				coords[offset++] = 0.0f;
				coords[offset++] = 0.6f;
				coords[offset++] = 0.3f;
				coords[offset] = alphas[v];
			}
		}
		this.texCoords = toFloatBuffer(coords);
	}

	/**
	 * @param innerRadius radius of the inner edge.
	 * @param outerRadius radius of the outer edge.
	 * @param y height of the ring.
	 */
	public final void buildVertices(float innerRadius, float outerRadius, float y) {
		float[] vertexes = new float[3 * vertexCount()];
		int offset = 0;
		for (int segment = 0; segment < segments; segment++) {
			final double theta0 = (double) (segment * 2 * Math.PI) / segments;
			final double theta1 = (double) ((segment + 1) * 2 * Math.PI) / segments;
			final float x0 = (float) Math.cos(theta0);
			final float z0 = (float) Math.sin(theta0);
			final float x1 = (float) Math.cos(theta1);
			final float z1 = (float) Math.sin(theta1);
			final float[][] corners = new float[][] {
					{ x0 * innerRadius, z0 * innerRadius },
					{ x0 * outerRadius, z0 * outerRadius },
					{ x1 * outerRadius, z1 * outerRadius },
					{ x1 * outerRadius, z1 * outerRadius },
					{ x1 * innerRadius, z1 * innerRadius },
					{ x0 * innerRadius, z0 * innerRadius } };
			for (float[] c : corners) {
				vertexes[offset++] = c[0];
				vertexes[offset++] = y;
				vertexes[offset++] = c[1];
			}
		}
		this.vertices = toFloatBuffer(vertexes);
	}

	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);

		applyColors(gl, this.texCoords);
		applyNormals(gl, this.normals);
		applyVertices(gl, this.vertices);

		if (vertices != null) {
			gl.glDepthMask(false);
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, vertexCount());
			gl.glDepthMask(true);
		}
	}

	@Override
	public final void prepare(GL10 gl, GLSurfaceView view) {
	}

	@Override
	public final Shape getBoundingGeometry() {
		return null;
	}

	@Override
	public final void release(GL10 gl, GLSurfaceView view) {
	}
}
