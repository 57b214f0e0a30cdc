package org.calmelin.graphics.anim;

/**
 * Something that can be switched on and off and stepped once per frame.
 */
public interface Toggle {
	public boolean isEnabled();


	public void setEnabled(boolean enabled);


	/**
	 * Steps the object by one frame; returns true when anything changed.
	 */
	public boolean advance();
}
