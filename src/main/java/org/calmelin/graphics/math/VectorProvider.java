/*
 * Supplies a Vector4 value together with the inherited time source.
 */
package org.calmelin.graphics.math;

public interface VectorProvider extends TimeSource{
	public Vector4 getVector();
}
