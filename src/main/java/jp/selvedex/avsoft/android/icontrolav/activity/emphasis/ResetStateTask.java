/*
 * Runnable that sets the view's state to 4 and its frame index to 0, leaving the bitmaps
 * untouched.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

final class ResetStateTask implements Runnable {
	final EmphasisViewFingerEQ view;
	ResetStateTask(EmphasisViewFingerEQ view) {
		this.view = view;
	}
	@Override
	public final void run() {
		this.view.state = 4;
		
		this.view.frameIndex = 0;
	}
}
