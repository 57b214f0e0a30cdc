package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;

/**
 * One feature on the view. It registers itself with its holder, which draws it and which, while
 * zoomed, lays out and draws each of its controls.
 */
abstract class LeafElement extends SoundExpLayout {

	int viewWidth;
	int viewHeight;
	private final ControlHolder controller;

	LeafElement(SoundExpViewBase view, ControlHolder holder) {
		super(view, holder);
		controller = holder;
		holder.leafElement = this;
	}

	final void setViewSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
	}

	final ControlHolder getController() {
		return controller;
	}

	/**
	 * The item shown for this feature: the holder's primary control.
	 */
	final ItemRenderer getItem() {
		return controller.getPrimary();
	}

	abstract void computeFreeBounds(SoundExpState target);

	abstract void computeGridBounds(SoundExpState target);

	@Override
	void draw(Canvas canvas, SoundExpState state, boolean focused) {
		listener.drawWithFocus(canvas, state, focused);
	}

	/**
	 * Takes the size of the physics screen, keeping the position.
	 */
	@Override
	void update(SoundExpState state) {
		float x = state.x;
		float y = state.y;
		computeFreeBounds(state);
		state.x = x;
		state.y = y;
	}

	@Override
	void applyTarget(SoundExpState state) {
		state.copyFrom(getTarget());
	}
}
