package org.calmelin.graphics.anim;

/**
 * Something that can be paused and resumed and stepped once per frame.
 */
public interface Toggle {
	public boolean isPaused();


	public void setPaused(boolean paused);


	/**
	 * Steps the object by one frame; returns true when anything changed.
	 */
	public boolean advance();
}
