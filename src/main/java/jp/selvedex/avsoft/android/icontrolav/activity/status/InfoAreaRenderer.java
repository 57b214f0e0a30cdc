/*
 * Trace element that draws its owning indicator's text and ignores highlight and taps.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

final class InfoAreaRenderer extends TraceElement {
	final IndicatorStatusElement owner;
	private final Paint paint = new Paint();

	InfoAreaRenderer(IndicatorStatusElement parent, String name) {
		super(name);
		owner = parent;
	}

	@Override
	public final void setHighlight(Fy14StatusTraceView view, boolean state) {
		// nothing
	}

	@Override
	public final boolean getHitBounds(RectF bounds, int areaSize, float x, float y) {
		// Returns false for every point, so taps never land on this area.
		return false;
	}

	@Override
	public final void draw(Canvas canvas, int width, int height, float x, float y) {
		// Text is drawn only when text is set, showText is on and the owner is on.
		if (owner.text != null && owner.showText && owner.isOn()) {
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.rgb(255, 255, 255));
			// Text size is 3.75% of the width; for example, a width of 800 gives 30.
			paint.setTextSize(0.0375f * width);
			canvas.drawText(owner.text, x, y, paint);
		}
	}

	@Override
	public final void onTap() {
		// nothing
	}
}
