/*
 * One touch passed through the view's handler in two steps. Step 0 records the current controller
 * as node and lets it hit-test through dispatchTouch. dispatchTouch fills listener and state and
 * reposts with step 1 only if node is still current. Step 1 delivers to the item's renderer, if
 * any, and to the view's selectionListener, but only when node is then the focused controller.
 * Otherwise the event is logged and dropped.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.util.Log;

final class TouchEvent implements Runnable {

	final SoundExpViewBase view;
	private int id;
	private float x;
	private float y;
	int step;
	SoundExpScreen node;
	ItemRenderer listener;
	SoundExpState state;

	private TouchEvent(final SoundExpViewBase owner, final int id, final float x, final float y) {
		this.view = owner;
		this.id = id;
		this.x = x;
		this.y = y;
	}

	TouchEvent(final SoundExpViewBase owner, final int id, final float x, final float y, final byte unused) {
		this(owner, id, x, y);
	}

	// 最初の段階からハンドラ経由で処理させる
	static void postFirstStep(final TouchEvent event) {
		// Without a handler the event is dropped without a log entry.
		if (event.view.handler != null) {
			event.step = 0;
			event.view.handler.post(event);
		}
	}

	public final float getX() {
		return this.x;
	}

	public final float getY() {
		return this.y;
	}

	public final int getId() {
		return this.id;
	}

	@Override
	public final void run() {
		switch (this.step) {
		case 0:
			this.node = this.view.currentController;
			if (this.node != null) {
				this.node.dispatchTouch(this);
			} else {
				Log.v("pioneer", "SoundExpView: discard TouchEvent 1");
			}
			break;
		case 1:
			if (this.node == this.view.focusedController) {
				if (this.listener != null) {
					// The boolean returned by onTouch is not used; the selection listener below is
					// called either way.
					this.listener.onTouch(this.view, this.node, this, this.state);
				}
				if (this.view.selectionListener != null) {
					this.view.selectionListener.onItemTouched(this.view, this.node, this, this.listener);
				}
			} else {
				Log.v("pioneer", "SoundExpView: discard TouchEvent 3");
			}
		}
	}

}
