package org.calmelin.graphics.anim;

public abstract class ToggleBase implements Toggle {
	/**
	 * Toggles start disabled until setEnabled(true) is called.
	 */
	private boolean enabled = false;

	public final boolean isEnabled() {
		return enabled;
	}
	
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
