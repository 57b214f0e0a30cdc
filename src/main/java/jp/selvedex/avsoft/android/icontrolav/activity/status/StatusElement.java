/*
 * Base element holding a name, a highlight flag and a level. Each setter stores its value and then
 * calls the subclass refresh, so the view updates at once. setOff, setDim, setOn and setAlt set
 * the levels 0, 1, 2 and 3.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

abstract class StatusElement {
	private boolean highlighted;
	private int level;
	private final String name;

	public StatusElement(String iconId) {
		name = iconId;
	}

	/**
	 * Shared path for the four level setters: store the level, then refresh.
	 */
	private void applyLevel(Fy14StatusView owner, int value) {
		level = value;
		refresh(owner);
	}

	public abstract void refresh(Fy14StatusView owner);

	public final void setHighlighted(Fy14StatusView owner, boolean highlight) {
		highlighted = highlight;
		refresh(owner);
	}

	public final void setOn(Fy14StatusView owner) {
		applyLevel(owner, 2);
	}

	public final String getName() {
		return name;
	}

	public final void setDim(Fy14StatusView owner) {
		applyLevel(owner, 1);
	}

	public final void setOff(Fy14StatusView owner) {
		applyLevel(owner, 0);
	}

	public final boolean isHighlighted() {
		return highlighted;
	}

	public final int getLevel() {
		return level;
	}

	public final void setAlt(Fy14StatusView owner) {
		applyLevel(owner, 3);
	}
}
