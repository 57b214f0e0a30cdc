package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;

/**
 * A fixed item of the view, such as the Undo button, and the base of the features (LeafElement).
 * Subclasses place it for the physics screen (computeFreeBounds) and for the lineup grid
 * (computeGridBounds).
 */
abstract class ButtonControl extends SoundExpLayout {

	int viewWidth;
	int viewHeight;

	ButtonControl(SoundExpViewBase view, ItemRenderer item) {
		super(view, item);
	}

	final void setViewSize(int width, int height) {
		viewWidth = width;
		viewHeight = height;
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
