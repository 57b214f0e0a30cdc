/*
 * Base for one screen of the sound view, including the timed change between screens. show and hide
 * move focus through parent and view.focusedController at once. They then run ShowTask or HideTask
 * on the view's handler, or inline when there is none, to change view.currentController. While
 * active holds the screen being left, updateTransition blends each layout's target geometry from
 * that screen to this one over 300 ms, and drawTransition paints it. dispatchTouch hit-tests an
 * event and reposts it for its next step.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.util.Log;

import java.util.Iterator;
import java.util.List;

abstract class SoundExpScreen {

	final SoundExpViewBase view;
	private SoundExpScreen parent;
	/**
	 * Set by ShowTask to the controller shown before this one; HideTask gives control back to it
	 * and clears it.
	 */
	SoundExpScreen next;
	/**
	 * Screen the transition starts from; a non-null value means a transition is running.
	 */
	SoundExpScreen active;
	private SoundExpState state;
	/**
	 * Wall-clock start of the running transition, in milliseconds.
	 */
	long startTime;
	/**
	 * This screen's slot in each layout's states array.
	 */
	int index;
	private Runnable showTask;
	private Runnable hideTask;

	SoundExpScreen(final SoundExpViewBase view) {
		this.view = view;
		this.active = null;
		this.state = new SoundExpState((byte) 0);
		this.showTask = new ShowTask(this);
		this.hideTask = new HideTask(this);
	}

	/**
	 * With no handler, r runs at once, so show and hide still take effect synchronously.
	 */
	private void post(final Runnable r) {
		if (this.view.handler != null) {
			this.view.handler.post(r);
		} else {
			r.run();
		}
	}

	void notifyTransition(final SoundExpScreen destController, final boolean goForward) {
		this.view.post(new NotifyTask(this, destController, goForward));
	}

	// 遷移中であれば、各要素を現在の補間状態で描画する
	static boolean drawTransition(final SoundExpScreen screen, final Canvas canvas) {
		// Returning false tells the caller that nothing was drawn and no transition is running.
		if (screen.active == null) {
			return false;
		}
		canvas.drawRGB(0, 0, 0);

		List<SoundExpLayout> layouts = screen.view.allControls;
		// A null control list draws nothing but still returns true after clearing to black.
		Iterator<SoundExpLayout> itr = (layouts != null) ? layouts.iterator() : null;

		while ((itr != null) && itr.hasNext()) {
			final SoundExpLayout layout = itr.next();
			layout.draw(canvas, layout.getTarget(), false);
		}
		return true;
	}

	// 経過時間に応じて遷移元から遷移先へ各要素の状態を補間する（300ms で終了）
	static boolean updateTransition(final SoundExpScreen screen) {
		if (screen.active == null) {
			return false;
		}
		long elapsed = System.currentTimeMillis() - screen.startTime;
		// If the clock went backwards, elapsed is negative; adding Long.MAX_VALUE makes it huge,
		// so the transition ends at once.
		if (elapsed < 0L) {
			elapsed += Long.MAX_VALUE;
		}
		// Past 300 ms the end is announced with goForward false and active is cleared, so later
		// calls return false at once.
		if (elapsed > 300L) {
			screen.notifyTransition(screen.active, false);
			screen.active = null;
			return false;
		}
		final double progress = elapsed * 1.0 / 300.0;
		// Ease-in: at 150 ms progress is 0.5 and rate is 0.25, so items have moved a quarter of
		// the way.
		final double eased = progress * progress;

		List<SoundExpLayout> layouts = screen.view.allControls;
		Iterator<SoundExpLayout> itr = (layouts != null) ? layouts.iterator() : null;

		while ((itr != null) && itr.hasNext()) {
			final SoundExpLayout layout = itr.next();
			final SoundExpState from = layout.getState(screen.active);
			final SoundExpState to = layout.getState(screen);
			final SoundExpState current = layout.getTarget();

			// The target is built as to minus from, then scaled by rate, then from is added back,
			// a blend from + (to − from)·rate. For example, from.x 100, to.x 200 and rate 0.25
			// give 125.
			current.copyFrom(to);
			current.x -= from.x;
			current.y -= from.y;
			current.width -= from.width;
			current.height -= from.height;
			current.angle -= from.angle;

			// 角度の差分を -180〜180 に正規化
			current.angle %= 360.0F;
			if (current.angle < -180.0F) {
				current.angle += 360.0F;
			} else if (current.angle > 180.0F) {
				current.angle -= 360.0F;
			}

			final float rate = (float) eased;
			current.x *= rate;
			current.y *= rate;
			current.width *= rate;
			current.height *= rate;
			current.angle = rate * current.angle;

			current.x += from.x;
			current.y += from.y;
			current.width += from.width;
			current.height += from.height;
			current.angle = from.angle + current.angle;
		}
		return true;
	}

	void onIndexChanged(final int index) {
	}

	void onDraw(final Canvas canvas) {
	}

	void dispatchTouch(final TouchEvent ev) {
		ItemRenderer listener = null;
		SoundExpState itemState = null;

		List<SoundExpLayout> layouts = this.view.allControls;
		Iterator<SoundExpLayout> itr = (layouts != null) ? layouts.iterator() : null;

		// タッチ座標に該当する要素を調べる
		while ((itr != null) && itr.hasNext()) {
			final SoundExpLayout layout = itr.next();
			final SoundExpState state = layout.getState(this);
			// The hit area is a circle of diameter width around the item's center, and distance
			// holds the radius squared. Height plays no part.
			final float distance = state.width * state.width / 4.0F;
			final float dx = ev.getX() - state.x;
			final float dy = ev.getY() - state.y;

			if (dx * dx + dy * dy <= distance) {
				itemState = state;
				listener = layout.listener;
				// The first hit in list order wins.
				break;
			}
		}

		// イベントの対象が現在のコントローラのままの場合のみ、次の段階へ進める
		if (ev.node == ev.view.currentController) {
			// listener stays null when nothing was hit. Step 1 then skips onTouch but still calls
			// the selection listener.
			ev.listener = listener;
			if (itemState != null) {
				// A copy is stored, so the event keeps the geometry as it was at the moment of the
				// hit.
				ev.state = new SoundExpState(itemState);
			}
			// Step 1 makes TouchEvent.run deliver to the item and the selection listener, provided
			// this screen is focused by then.
			ev.step = 1;
			ev.view.post(ev);
		} else {
			Log.v("pioneer", "SoundExpView: discard TouchEvent 2");
		}
	}

	void onChildChanged(SoundExpScreen child) {
	}

	void onEnter() {
	}

	void onExit() {
	}

	public final SoundExpScreen getParent() {
		return this.parent;
	}

	/**
	 * Focus moves to this screen at once, while currentController changes only when showTask runs.
	 * The old focus is kept in parent for hide.
	 */
	final void show() {
		this.parent = this.view.focusedController;
		this.view.focusedController = this;
		post(this.showTask);
	}

	/**
	 * Focus goes back to parent. On a screen that was never shown, parent is null, so focus
	 * becomes null.
	 */
	final void hide() {
		this.view.focusedController = this.parent;
		this.parent = null;
		post(this.hideTask);
	}
}
