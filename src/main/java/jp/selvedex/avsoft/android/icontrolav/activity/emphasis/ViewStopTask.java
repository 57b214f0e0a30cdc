package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Runs on the drawing looper after the last frame: frees the layers' images.
 */
final class ViewStopTask implements Runnable {
	final EmphasisViewBase view;

	ViewStopTask(EmphasisViewBase view) {
		this.view = view;
	}

	@Override
	public final void run() {
		for (int i = 0; i < view.layers.size(); i++) {
			view.layers.get(i).release();
		}
	}
}
