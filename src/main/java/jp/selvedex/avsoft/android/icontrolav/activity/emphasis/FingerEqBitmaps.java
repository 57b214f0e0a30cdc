/*
 * Groups the view's three frame sets with a path-point bitmap so that they load and free together.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.content.res.Resources;
import android.graphics.Bitmap;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class FingerEqBitmaps {
	private BitmapFrameSet[] frameSets;
	private Bitmap pathPoint;
	final EmphasisViewFingerEQ view;

	FingerEqBitmaps(EmphasisViewFingerEQ view) {
		this.view = view;
		// The array keeps the frame sets the view holds at this moment, so those fields must be
		// set before this constructor runs.
		this.frameSets = new BitmapFrameSet[] { view.primaryFrameSet,
				view.secondaryFrameSet, view.tertiaryFrameSet };
	}

	public final Bitmap getPathPoint() {
		return this.pathPoint;
	}

	public final void load() {
		Resources res = this.view.getContext().getResources();
		// With no resources, nothing is loaded and every bitmap stays null.
		if (res != null) {
			for (int idx = 0; idx < this.frameSets.length; idx++)
				this.frameSets[idx].loadFrames(res);
			this.pathPoint = EmphasisViewFingerEQ.loadBitmap(res,
					R.drawable.finger_eq_path_point);
		}
	}

	public final void release() {
		for (int idx = 0; idx < this.frameSets.length; idx++) {
			this.frameSets[idx].recycle();
		}
		if (this.pathPoint != null) {
			this.pathPoint.recycle();
			this.pathPoint = null;
		}
	}
}
