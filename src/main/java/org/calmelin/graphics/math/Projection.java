package org.calmelin.graphics.math;

/**
 * Perspective projection from a near plane and a vertical half angle; the aspect is set from the
 * surface size.
 */
public final class Projection {
	private static final float FAR = 100.0f;

	private final Matrix2 matrix = new Matrix2();
	private final float near;
	private final double fovy;
	private float aspect = 1.0f;

	/**
	 * @param near distance of the near plane.
	 * @param fovy half of the vertical view angle, in radians.
	 */
	public Projection(float near, double fovy) {
		this.near = near;
		this.fovy = fovy;
		matrix.setPerspective(fovy, aspect, near, FAR);
	}


	public final void setAspect(float aspect) {
		this.aspect = aspect;
		matrix.setPerspective(fovy, aspect, near, FAR);
	}


	public final Matrix2 getMatrix() {
		return matrix;
	}
}
