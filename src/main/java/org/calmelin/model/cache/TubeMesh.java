/*
 * Builds an open cylinder of 50 segments and one ring as a triangle list held in float buffers.
 * The constructor fills the normal buffer, buildVertices fills positions for a given radius and
 * height span, and buildTexCoords fills four floats per vertex that draw passes to applyColors.
 * Each segment is a quad split into two triangles, giving six vertices in a matching order across
 * all three buffers. Nothing is drawn until buildVertices has been called.
 */
package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.Shape;

/**
 * 柱型のメッシュ。多角形による中空の立体を形成する。
 *
 */
public final class TubeMesh extends RenderNode {
	private FloatBuffer normals;
	private FloatBuffer texCoords;
	private FloatBuffer vertices;
	/**
	 * Chooses the winding and which way the normals face; the constructor sets it to false.
	 */
	private final boolean inward;
	/**
	 * 50 segments give a step of 2π/50, about 0.126 radians, per quad.
	 */
	private final int segments;
	private final int rings;

	/**
	 * コンストラクタ
	 */
	public TubeMesh() {
		inward = false;
		segments = 50;
		rings = 1;

		// One entry per vertex: 50 × 1 × 6 = 300 vertices, so 900 floats.
		float[] vertexes = new float[3 * vertexCount()];
		for (int ring = 0; ring < rings; ring++) {
			for (int segment = 0; segment < segments; segment++) {
				// theta1 of the last segment is 2π, so the ring closes where segment 0 starts.
				final double theta0 = (double) (segment * 2 * Math.PI) / segments;
				final double theta1 = (double) ((segment + 1) * 2 * Math.PI) / segments;

				final float x0 = (float) Math.cos(theta0);
				final float x1 = (float) Math.cos(theta1);
				final float y0 = (float) Math.sin(theta0);
				final float y1 = (float) Math.sin(theta1);
				// Each segment takes 6 vertices × 3 floats = 18 slots, so segment 3 of ring 0
				// starts at 54.
				int offset = (segments * ring + segment) * 3 * 3 * 2;

				// 三角形2つで四角形を作る
				if (this.inward) {
					// Inward normals are the outward ones negated, listed in the same vertex order
					// as the inward positions in buildVertices.
					vertexes[(offset++)] = (-x1);
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = (-y1);

					vertexes[(offset++)] = (-x1);
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = (-y1);

					vertexes[(offset++)] = (-x0);
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = (-y0);

					vertexes[(offset++)] = (-x0);
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = (-y0);

					vertexes[(offset++)] = (-x0);
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = (-y0);

					vertexes[(offset++)] = (-x1);
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = (-y1);
				} else {
					// Outward normals are unit circle points with y set to 0, each pointing
					// straight out from the axis, in the x0, x1, x1, x1, x0, x0 order used by the
					// positions.
					vertexes[(offset++)] = x0;
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = y0;

					vertexes[(offset++)] = x1;
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = y1;

					vertexes[(offset++)] = x1;
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = y1;

					vertexes[(offset++)] = x1;
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = y1;

					vertexes[(offset++)] = x0;
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = y0;

					vertexes[(offset++)] = x0;
					vertexes[(offset++)] = 0.0f;
					vertexes[(offset++)] = y0;
				}
			}
		}
		// The unit direction array becomes the normal buffer; the positions come later from
		// buildVertices.
		this.normals = toFloatBuffer((float[]) vertexes);
	}

	private int vertexCount() {
		return segments * rings * 3 * 2;
	}

	/**
	 * 頂点ごとに4要素のバッファを作成する。
	 */
	public final void buildTexCoords() {
		float[] coords = new float[4 * vertexCount()];
		if (this.inward) {
			for (int ring = 0; ring < rings; ring++) {
				for (int segment = 0; segment < segments; segment++) {
					for (int v = 0; v < 3 * 2; v++) {
						int offset = (segments * ring + segment) * 3 * 2 * 4 + v * 4;
						coords[(offset++)] = 0.0f;
						coords[(offset++)] = 0.6f;
						coords[(offset++)] = 0.3f;

						float depth0 = 0.0f;
						// depth0 goes with the y0 edge and depth1 with the y1 edge of
						// buildVertices; with one ring, depth0 = 0.2 × 0 / 1 = 0 and depth1 = 0.2
						// × 1 / 1 = 0.2.
						depth0 = 0.2f * (rings - (ring + 1)) / rings;
						float depth1 = 0.0f;
						depth1 = 0.2f * (rings - (ring + 0)) / rings;
						float depth = 0.0f;
						// In the inward order, vertex 0 and vertices 4 and 5 sit on the y1 edge,
						// and vertices 1 to 3 sit on the y0 edge.
						if (v == 0) {
							depth = depth1;
						} else if (v == 1) {
							depth = depth0;
						} else if (v == 2) {
							depth = depth0;
						} else if (v == 3) {
							depth = depth0;
						} else if ((v == 4) || (v == 5)) {
							depth = depth1;
						}
						coords[(offset++)] = depth;
					}
				}
			}
		} else {
			for (int ring = 0; ring < rings; ring++) {
				for (int segment = 0; segment < segments; segment++) {
					for (int v = 0; v < 3 * 2; v++) {
						int offset = (segments * ring + segment) * 3 * 2 * 4 + v * 4;
						coords[(offset++)] = 0.0f;
						coords[(offset++)] = 0.6f;
						coords[(offset++)] = 0.3f;

						float depth0 = 0.0f;
						depth0 = 0.2f * (rings - (ring + 1)) / rings;
						float depth1 = 0.0f;
						depth1 = 0.2f * (rings - (ring + 0)) / rings;
						float depth = 0.0f;
						// Outward, vertices 0, 1 and 5 sit on the y0 edge and vertices 2 to 4 on
						// the y1 edge, so the fourth value is 0 at yEnd and 0.2 at yStart.
						if ((v == 0) || (v == 1)) {
							depth = depth0;
						} else if (v == 2) {
							depth = depth1;
						} else if (v == 3) {
							depth = depth1;
						} else if (v == 4) {
							depth = depth1;
						} else if (v == 5) {
							depth = depth0;
						}
						coords[(offset++)] = depth;
					}
				}
			}
		}
		this.texCoords = toFloatBuffer((float[]) coords);
	}

	/**
	 * 頂点バッファを作成する。
	 */
	public final void buildVertices(float radius, float yStart, float yEnd) {
		float[] vertexes = new float[3 * vertexCount()];
		for (int ring = 0; ring < rings; ring++) {
			// y0 is the ring's end edge and y1 its start edge; with yStart 0, yEnd 2 and one ring,
			// y0 = 2 and y1 = 0.
			final float y0 = yStart + (yEnd - yStart) * (ring + 1) / rings;
			final float y1 = yStart + (yEnd - yStart) * (ring + 0) / rings;
			for (int segment = 0; segment < segments; segment++) {

				int offset = (segments * ring + segment) * 3 * 3 * 2;

				final double theta0 = (double) (segment * 2 * Math.PI) / segments;
				final double theta1 = (double) ((segment + 1) * 2 * Math.PI) / segments;

				final float x0 = (float) Math.cos(theta0);
				final float x1 = (float) Math.cos(theta1);
				final float z0 = (float) Math.sin(theta0);
				final float z1 = (float) Math.sin(theta1);

				final float xx0 = x0 * radius;
				final float xx1 = x1 * radius;
				final float zz0 = z0 * radius;
				final float zz1 = z1 * radius;

				// 三角形2つで四角形を作る
				if (this.inward) {
					vertexes[(offset++)] = xx1;
					vertexes[(offset++)] = y1;
					vertexes[(offset++)] = zz1;

					vertexes[(offset++)] = xx1;
					vertexes[(offset++)] = y0;
					vertexes[(offset++)] = zz1;

					vertexes[(offset++)] = xx0;
					vertexes[(offset++)] = y0;
					vertexes[(offset++)] = zz0;

					vertexes[(offset++)] = xx0;
					vertexes[(offset++)] = y0;
					vertexes[(offset++)] = zz0;

					vertexes[(offset++)] = xx0;
					vertexes[(offset++)] = y1;
					vertexes[(offset++)] = zz0;

					vertexes[(offset++)] = xx1;
					vertexes[(offset++)] = y1;
					vertexes[(offset++)] = zz1;

				} else {
					vertexes[(offset++)] = xx0;
					vertexes[(offset++)] = y0;
					vertexes[(offset++)] = zz0;

					vertexes[(offset++)] = xx1;
					vertexes[(offset++)] = y0;
					vertexes[(offset++)] = zz1;

					vertexes[(offset++)] = xx1;
					vertexes[(offset++)] = y1;
					vertexes[(offset++)] = zz1;

					vertexes[(offset++)] = xx1;
					vertexes[(offset++)] = y1;
					vertexes[(offset++)] = zz1;

					vertexes[(offset++)] = xx0;
					vertexes[(offset++)] = y1;
					vertexes[(offset++)] = zz0;

					vertexes[(offset++)] = xx0;
					vertexes[(offset++)] = y0;
					vertexes[(offset++)] = zz0;
				}
			}
		}
		this.vertices = toFloatBuffer((float[]) vertexes);
	}

	/**
	 * 指定されたGLにこのモデルを描画させる
	 *
	 * @param gl 描画先のGL
	 */
	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);

		applyColors(gl, this.texCoords);
		applyNormals(gl, this.normals);
		applyVertices(gl, this.vertices);

		// vertices stays null until buildVertices runs, and until then nothing is drawn.
		if (vertices != null) {
			// All 300 vertices are drawn with depth writes off, so later draws are not
			// depth-tested against the tube; writes are turned back on afterwards.
			gl.glDepthMask(false);
			gl.glDrawArrays(4, 0, vertexCount());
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
