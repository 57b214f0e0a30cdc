package org.calmelin.graphics.anim;

public abstract class ToggleBase implements Toggle {
	/**
	 * Toggles start running until setPaused(true) is called.
	 */
	private boolean paused = false;

	public final boolean isPaused() {
		return paused;
	}
	
	
	public void setPaused(boolean paused) {
		this.paused = paused;
	}
}
