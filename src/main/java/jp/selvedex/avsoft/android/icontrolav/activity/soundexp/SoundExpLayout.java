/*
 * Item geometry for every screen. states holds one SoundExpState per controller, indexed by each
 * screen's index. target is the working state that updateTransition writes and drawTransition
 * reads. Subclasses supply draw, update and applyTarget, and listener renders the item and handles
 * its touches.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;

abstract class SoundExpLayout {

	final SoundExpViewBase view;
	private SoundExpState[] states;
	private SoundExpState current;
	private SoundExpState target;
	ItemRenderer listener;
	float touchX;
	float touchY;

	SoundExpLayout(final SoundExpViewBase view, final ItemRenderer listener) {
		this.view = view;
		// One slot per controller. getState depends on every screen's index being below this
		// length.
		this.states = new SoundExpState[view.controllers.length];
		this.current = new SoundExpState((byte) 0);
		this.target = new SoundExpState((byte) 0);
		this.listener = listener;

		for (int i = 0; i < this.states.length; i++) {
			this.states[i] = new SoundExpState((byte) 0);
		}
	}

	/**
	 * Returns null for a null screen; otherwise the slot at node.index.
	 */
	final SoundExpState getState(final SoundExpScreen node) {
		return (node != null)
				? this.states[node.index]
						: null;
	}

	void setTouchPosition(final float touchX, final float touchY) {
		this.touchX = touchX;
		this.touchY = touchY;
	}

	abstract void draw(Canvas canvas, SoundExpState state, boolean flag);

	abstract void update(SoundExpState state);

	final SoundExpState getTarget() {
		return this.target;
	}

	abstract void applyTarget(SoundExpState state);
}
