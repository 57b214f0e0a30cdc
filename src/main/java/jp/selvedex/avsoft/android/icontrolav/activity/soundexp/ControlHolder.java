package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * A feature made of one or more controls, drawn as one item. Outside the zoomed screen it shows
 * its primary control; zoomed, it lays its controls out over the item's box (layoutStates and
 * computeBounds) and passes each touch to the control under it. A second tap on the same control,
 * without a turn in between, clicks it.
 */
abstract class ControlHolder implements ItemRenderer {

	private final ItemRenderer[] controls;
	private final SoundExpState[] layouts;
	private final RectF bounds = new RectF();
	private final RectF controlBounds = new RectF();
	private final RectF viewBounds = new RectF();
	/** The size of the box the controls are laid out in. */
	float width;
	float height;
	LeafElement leafElement;
	private ItemRenderer currentItem;
	private boolean secondTap;
	private boolean moved;
	/** Set while the gesture's down hit no control: its moves and lift are ignored. */
	private boolean missed;

	ControlHolder(ItemRenderer[] controls) {
		this.controls = controls;
		layouts = new SoundExpState[controls.length];
		for (int i = 0; i < layouts.length; i++) {
			layouts[i] = new SoundExpState((byte) 0);
		}
	}

	final ItemRenderer[] getControls() {
		return controls;
	}

	final ItemRenderer getPrimary() {
		return controls[0];
	}

	/**
	 * The control last touched while zoomed, or the primary one.
	 */
	final ItemRenderer getCurrentItem() {
		return currentItem != null ? currentItem : controls[0];
	}

	final LeafElement getLeafElement() {
		return leafElement;
	}

	/** Called when the feature is zoomed. */
	abstract void onActivate();

	/** Called when the feature leaves the zoomed screen. */
	abstract void onDeactivate();

	/**
	 * Gives the state a control is drawn with for the item state; by default the item's own.
	 */
	public void layoutState(SoundExpLayout parent, SoundExpState currentState, SoundExpState outputState) {
		outputState.copyFrom(currentState);
	}

	/**
	 * Lays the controls out relative to each other: centres, sizes and angles.
	 */
	abstract void layoutStates(SoundExpState[] states);

	/**
	 * Gives the box, within width x height, that controls spanning viewWidth x viewHeight fill.
	 */
	protected abstract void computeBounds(float viewWidth, float viewHeight, RectF viewBounds);

	/**
	 * Lays the controls out over the item state's box.
	 */
	private void layoutControls(SoundExpState state) {
		width = state.width;
		height = state.height;
		layoutStates(layouts);
		bounds.setEmpty();
		for (int i = 0; i < controls.length; i++) {
			controls[i].getBounds(layouts[i], controlBounds);
			if (i == 0) {
				bounds.set(controlBounds);
			} else {
				bounds.union(controlBounds);
			}
		}
		if (bounds.width() <= 0 || bounds.height() <= 0) {
			return;
		}
		computeBounds(bounds.width(), bounds.height(), viewBounds);
		float scale = Math.min(viewBounds.width() / bounds.width(), viewBounds.height() / bounds.height());
		float left = state.x - width / 2.0F;
		float top = state.y - height / 2.0F;
		for (SoundExpState layout : layouts) {
			layout.x = left + viewBounds.centerX() + (layout.x - bounds.centerX()) * scale;
			layout.y = top + viewBounds.centerY() + (layout.y - bounds.centerY()) * scale;
			layout.width *= scale;
			layout.height *= scale;
		}
	}

	@Override
	public void getBounds(SoundExpState state, RectF rect) {
		controls[0].getBounds(state, rect);
	}

	@Override
	public void draw(Canvas canvas, SoundExpState state) {
		drawWithFocus(canvas, state, false);
	}

	@Override
	public void drawWithFocus(Canvas canvas, SoundExpState state, boolean focused) {
		if (!focused) {
			controls[0].drawWithFocus(canvas, state, false);
			return;
		}
		layoutControls(state);
		for (int i = 0; i < controls.length; i++) {
			controls[i].drawWithFocus(canvas, layouts[i], true);
			controls[i].draw(canvas, layouts[i]);
		}
	}

	@Override
	public void drawAnimated(Canvas canvas, SoundExpState state, long jitter) {
		controls[0].drawAnimated(canvas, state, jitter);
	}

	@Override
	public boolean onTouch(SoundExpViewBase view, SoundExpScreen active, TouchEvent ev, SoundExpState state) {
		if (!view.isPhaseController(active)) {
			return controls[0].onTouch(view, active, ev, state);
		}
		layoutControls(state);
		if (missed && ev.getId() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		switch (ev.getId()) {
		case MotionEvent.ACTION_DOWN:
			ItemRenderer hit = null;
			for (int i = 0; i < controls.length; i++) {
				float dx = ev.getX() - layouts[i].x;
				float dy = ev.getY() - layouts[i].y;
				if (dx * dx + dy * dy <= layouts[i].width * layouts[i].width / 4.0F) {
					hit = controls[i];
					break;
				}
			}
			missed = hit == null;
			if (missed) {
				return false;
			}
			secondTap = hit == currentItem;
			moved = false;
			currentItem = hit;
			break;
		case MotionEvent.ACTION_MOVE:
			moved = true;
			break;
		case MotionEvent.ACTION_UP:
			if (secondTap && !moved && currentItem instanceof SoundExpControl) {
				SoundExpControl control = (SoundExpControl) currentItem;
				// The turn the down started ends where it began, then the control is clicked.
				TouchEvent cancel = new TouchEvent(view, MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), (byte) 0);
				control.onTouch(view, active, cancel, layouts[indexOf(control)]);
				control.onClick();
				return true;
			}
			break;
		default:
			break;
		}
		ItemRenderer item = getCurrentItem();
		return item.onTouch(view, active, ev, layouts[indexOf(item)]);
	}

	private int indexOf(ItemRenderer item) {
		for (int i = 0; i < controls.length; i++) {
			if (controls[i] == item) {
				return i;
			}
		}
		return 0;
	}
}
