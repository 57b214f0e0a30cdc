/*
 * Callbacks a layout uses for one item: its bounds from a state, plain, focused and animated
 * drawing, and touch handling. TouchEvent ignores the boolean that onTouch returns.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.RectF;

interface ItemRenderer {

	void getBounds(SoundExpState state, RectF rect);

	void draw(Canvas canvas, SoundExpState state);

	void drawWithFocus(Canvas canvas, SoundExpState state, boolean flag);

	void drawAnimated(Canvas canvas,  SoundExpState state, long jitter);

	boolean onTouch(SoundExpViewBase view, SoundExpScreen active, TouchEvent ev, SoundExpState state);
}
