/*
 * Runnable that frees the view's bitmaps, empties its points and path, and sets its state to -1
 * and its frame index to 0.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

final class ClearAndResetTask implements Runnable {
	final EmphasisViewFingerEQ view;

	ClearAndResetTask(EmphasisViewFingerEQ view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.bitmaps.release();
		this.view.points.clear();
		this.view.path.reset();
		this.view.state = -1;
		this.view.frameIndex = 0;
	}
}
