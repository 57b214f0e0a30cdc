/*
 * Declares a Vector4 getter on a type that also extends TimeSource.
 */
package org.calmelin.graphics.math;

public interface VectorSource extends TimeSource{
	public Vector4 getVector();
}
