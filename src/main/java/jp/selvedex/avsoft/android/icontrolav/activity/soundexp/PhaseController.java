/*
 * Lays out and draws a screen built around one element. onChildChanged centres that element and
 * sizes it to the whole view. Every other control starts from its state on the screen passed in,
 * with width and height set to zero, and then the element's controller is activated. onExit
 * deactivates that controller, and onDraw paints only the element. Until setElement is called,
 * nothing is laid out, activated or drawn.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;

import java.util.List;

/**
 * The zoomed screen: one feature fills the view and shows each of its controls; the other items
 * shrink away where they were.
 */
final class PhaseController extends SoundExpScreen {

	private LeafElement element;

	PhaseController(SoundExpViewBase view) {
		super(view);
	}

	final void setElement(LeafElement leafElement) {
		element = leafElement;
	}

	final LeafElement getElement() {
		return element;
	}

	@Override
	void onChildChanged(SoundExpScreen child) {
		List layouts = view.allControls;
		if (layouts == null || element == null) {
			return;
		}
		for (Object item : layouts) {
			SoundExpLayout layout = (SoundExpLayout) item;
			SoundExpState state = layout.getState(this);
			if (layout == element) {
				state.x = view.viewWidth / 2.0F;
				state.y = view.viewHeight / 2.0F;
				state.width = view.viewWidth;
				state.height = view.viewHeight;
				state.angle = 0.0F;
			} else {
				// A control with no state on the screen passed in keeps its own position; only its
				// size is zeroed.
				SoundExpState from = layout.getState(child);
				if (from != null) {
					state.copyFrom(from);
				}
				state.width = 0.0F;
				state.height = 0.0F;
			}
		}
		element.getController().onActivate();
	}

	@Override
	void onExit() {
		if (element != null) {
			element.getController().onDeactivate();
		}
	}

	@Override
	void onDraw(Canvas canvas) {
		if (element != null) {
			element.draw(canvas, element.getState(this), true);
		}
	}
}
