package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * One drawable of an emphasis view, read on first draw and placed by setupMatrix (by default
 * stretched over the whole canvas).
 */
class EmphasisLayer {
	final EmphasisViewBase owner;
	private final int resId;
	private Bitmap bitmap = null;
	private final Matrix matrix = new Matrix();
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	EmphasisLayer(EmphasisViewBase owner, int resId) {
		this.owner = owner;
		this.resId = resId;
	}

	void setupMatrix(Bitmap b, int w, int h, Matrix m) {
		m.reset();
		m.postScale(w / (float) b.getWidth(), h / (float) b.getHeight());
	}

	public void drawLayer(Canvas c) {
		if (bitmap == null) {
			bitmap = EmphasisViewBase.loadBitmap(owner.getResources(), resId);
			if (bitmap == null) return;
		}
		setupMatrix(bitmap, c.getWidth(), c.getHeight(), matrix);
		c.drawBitmap(bitmap, matrix, paint);
	}

	/** Frees the image; it is read again on the next draw. */
	void release() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
}
