/*
 * Holds one background bitmap plus fixed-size arrays of point, level and gain frame bitmaps, built
 * from resource ids given at construction. Nothing is decoded until loadFrames runs, so every
 * getter returns null before then, and again after recycle frees each bitmap and clears its slot.
 * FingerEqBitmaps loads and frees three such sets together.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.content.res.Resources;
import android.graphics.Bitmap;

final class BitmapFrameSet {
	private final int pointFrameCount;
	private final int levelFrameCount;
	private final int gainFrameCount;
	private Bitmap background;
	private Bitmap[] pointFrames;
	private Bitmap[] levelFrames;
	private Bitmap[] gainFrames;
	private int backgroundResId;
	private int[] pointResIds;
	private int[] levelResIds;
	private int[] gainResIds;
	final EmphasisViewFingerEQ view;

	/**
	 * Array sizes come from the fixed counts of 4, 3 and 3, not from the id arrays, so each id
	 * array must hold at least that many entries or loadFrames throws.
	 */
	BitmapFrameSet(EmphasisViewFingerEQ view, int backgroundResId,
			int[] pointResId, int[] levelResIds, int[] gainResIds) {
		this.view = view;
		this.pointFrameCount = 4;
		this.levelFrameCount = 3;
		this.gainFrameCount = 3;
		this.pointFrames = new Bitmap[this.pointFrameCount];
		this.levelFrames = new Bitmap[this.levelFrameCount];
		this.gainFrames = new Bitmap[this.gainFrameCount];
		this.backgroundResId = backgroundResId;
		this.pointResIds = pointResId;
		this.levelResIds = levelResIds;
		this.gainResIds = gainResIds;
	}

	/**
	 * Null slots are skipped and freed slots are set to null, so a second call does nothing more.
	 */
	private static void recycleAll(Bitmap[] bitmaps) {
		for (int idx = 0; idx < bitmaps.length; idx++)
			if (bitmaps[idx] != null) {
				bitmaps[idx].recycle();
				bitmaps[idx] = null;
			}
	}

	final Bitmap getBackground() {
		return this.background;
	}

	/**
	 * There is no bounds check: the index must be 0 to 3 here, and 0 to 2 for the level and gain
	 * getters.
	 */
	final Bitmap getPointFrame(int index) {
		return this.pointFrames[index];
	}

	final void loadFrames(Resources res) {
		this.background = EmphasisViewFingerEQ.loadBitmap(res,
				this.backgroundResId);
		for (int idx = 0; idx < this.pointFrames.length; idx++) {
			this.pointFrames[idx] = EmphasisViewFingerEQ.loadBitmap(res,
					this.pointResIds[idx]);
		}
		for (int idx = 0; idx < this.levelFrames.length; idx++) {
			this.levelFrames[idx] = EmphasisViewFingerEQ.loadBitmap(res,
					this.levelResIds[idx]);
		}
		for (int idx = 0; idx < this.gainFrames.length; idx++)
			this.gainFrames[idx] = EmphasisViewFingerEQ.loadBitmap(res,
					this.gainResIds[idx]);
	}

	final Bitmap getLevelFrame(int index) {
		return this.levelFrames[index];
	}

	final void recycle() {
		if (this.background != null) {
			this.background.recycle();
			this.background = null;
		}
		recycleAll(this.pointFrames);
		recycleAll(this.levelFrames);
		recycleAll(this.gainFrames);
	}

	final Bitmap getGainFrame(int index) {
		return this.gainFrames[index];
	}
}
