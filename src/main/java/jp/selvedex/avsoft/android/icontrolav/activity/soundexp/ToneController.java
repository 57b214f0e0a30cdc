package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;

import java.util.List;

/**
 * The lineup screen: the features in a grid, four to a row, the button beside them. The feature
 * last touched is the current one.
 */
final class ToneController extends SoundExpScreen {

	private LeafElement current;

	ToneController(SoundExpViewBase view) {
		super(view);
	}

	/**
	 * The feature last touched here, or the first one.
	 */
	final LeafElement getCurrent() {
		if (current == null && view.sliderControls != null && !view.sliderControls.isEmpty()) {
			return (LeafElement) view.sliderControls.get(0);
		}
		return current;
	}

	@Override
	void onChildChanged(SoundExpScreen child) {
		List layouts = view.allControls;
		if (layouts == null) {
			return;
		}
		for (Object item : layouts) {
			ButtonControl control = (ButtonControl) item;
			control.computeGridBounds(control.getState(this));
		}
	}

	@Override
	void dispatchTouch(TouchEvent ev) {
		List leaves = view.sliderControls;
		if (leaves != null) {
			for (Object item : leaves) {
				LeafElement leaf = (LeafElement) item;
				SoundExpState state = leaf.getState(this);
				float dx = ev.getX() - state.x;
				float dy = ev.getY() - state.y;
				if (dx * dx + dy * dy <= state.width * state.width / 4.0F) {
					current = leaf;
					break;
				}
			}
		}
		super.dispatchTouch(ev);
	}

	@Override
	void onDraw(Canvas canvas) {
		List layouts = view.allControls;
		if (layouts != null) {
			for (Object item : layouts) {
				SoundExpLayout layout = (SoundExpLayout) item;
				layout.draw(canvas, layout.getState(this), false);
			}
		}
	}
}
