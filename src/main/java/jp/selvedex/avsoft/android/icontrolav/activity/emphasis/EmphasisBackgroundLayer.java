/*
 * Background layer for the finger EQ view; it passes the background drawable to its base layer and
 * places it with one uniform fit scale.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class EmphasisBackgroundLayer extends EmphasisLayer {
	
	final EmphasisViewFingerEQ view;

	EmphasisBackgroundLayer(EmphasisViewFingerEQ view, EmphasisViewBase baseView) {
		super(baseView, R.drawable.finger_eq_bg);
		this.view = view;
	}

	// Scales the bitmap to fit and centers it in the given area
	@Override
	final void setupMatrix(Bitmap b, int w, int h, Matrix m) {
		float scale = EmphasisViewFingerEQ.fitScale(b, w, h);

		float scaledWidth = b.getWidth() * scale;
		float scaledHeight = b.getHeight() * scale;
		// Reset first so repeated setups don't stack. The translate is posted after the scale, so
		// its offsets are in scaled pixels: a 400x200 bitmap at scale 2 in an 800x600 area moves
		// by (0, 100).
		m.reset();
		m.postScale(scale, scale);
		m.postTranslate((w - scaledWidth) / 2.0F, (h - scaledHeight) / 2.0F);
	}

	@Override
	public final void drawLayer(Canvas c) {
		super.drawLayer(c);
	}
}
