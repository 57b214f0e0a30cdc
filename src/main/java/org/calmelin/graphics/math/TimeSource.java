/*
 * Supplies a time value that Transform compares between calls to detect a changed source and
 * rebuild its matrix.
 */
package org.calmelin.graphics.math;

public interface TimeSource {
	public long currentTime();
}
