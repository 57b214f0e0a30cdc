package org.calmelin.graphics.anim;

/**
 * Receives the eased progress of an {@link Animator}.
 */
public interface AnimationListener {
	/**
	 * @param percent eased progress, 0 to 1.
	 * @param forward true while the animator runs from its start towards its end.
	 * @return true when the listener changed anything.
	 */
	public boolean update(float percent, boolean forward);
}
