/*
 * Supplies a Matrix2 transform along with the inherited time source.
 */
package org.calmelin.graphics.math;

public interface MatrixProvider extends TimeSource{
	public Matrix2 getTransform();
}
