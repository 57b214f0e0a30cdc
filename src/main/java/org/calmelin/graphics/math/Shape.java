package org.calmelin.graphics.math;

/**
 * Bounding shape that a segment can be tested against.
 */
public abstract class Shape {
	/**
	 * Tests the segment from..to against this shape.
	 *
	 * @param from segment start (x, y, z).
	 * @param to segment end (x, y, z).
	 * @param intersectionPoint receives the hit point when there is one.
	 * @return true on a hit.
	 */
	public abstract boolean intersect(float[] from, float[] to, float[] intersectionPoint);
}
