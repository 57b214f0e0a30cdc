/*
 * Runnable that loads the view's bitmaps and sets its state to 4 and its frame index to 0.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

final class ReleaseAndResetTask implements Runnable {
	final EmphasisViewFingerEQ view;

	ReleaseAndResetTask(EmphasisViewFingerEQ view) {
		this.view = view;
	}

	@Override
	public final void run() {
		this.view.bitmaps.load();
		this.view.state = 4;
		this.view.frameIndex = 0;
	}
}
