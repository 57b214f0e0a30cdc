/*
 * Geometry of one item: center x and y, width, height and rotation angle, all zero by default.
 * Transitions copy and blend these fields, and toRectF turns center and size into edges.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.RectF;

public final class SoundExpState {

	float x;
	float y;
	float width;
	float height;
	float angle;

	private SoundExpState() {
		this.x = 0.0F;
		this.y = 0.0F;
		this.width = 0.0F;
		this.height = 0.0F;
		this.angle = 0.0F;
	}

	/**
	 * Package-visible way to get an all-zero state; the byte argument is not used.
	 */
	SoundExpState(final byte unused) {
		this();
	}

	SoundExpState(final SoundExpState src) {
		this.x = src.x;
		this.y = src.y;
		this.width = src.width;
		this.height = src.height;
		this.angle = src.angle;
	}

	final void toRectF(final RectF rect) {
		// For example, x 100 and width 40 give left 80 and right 120; y and height work the same
		// way.
		rect.set(this.x - this.width / 2.0F,
				this.y - this.height / 2.0F,
				this.x + this.width / 2.0F,
				this.y + this.height / 2.0F);
	}

	final void copyFrom(final SoundExpState that) {
		this.x = that.x;
		this.y = that.y;
		this.width = that.width;
		this.height = that.height;
		this.angle = that.angle;
	}
}
