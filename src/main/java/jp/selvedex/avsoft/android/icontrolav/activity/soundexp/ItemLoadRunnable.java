/*
 * Loads one FeatureSet's resources from the activity's Resources; LayoutLoaderThread posts one per
 * item, so loading runs on the loader thread.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class ItemLoadRunnable implements Runnable {
	
	final LayoutLoaderThread loaderThread;
	private final FeatureSet item;
	
	ItemLoadRunnable(LayoutLoaderThread loaderThread, FeatureSet item) {
		this.loaderThread = loaderThread;
		this.item = item;
	}

	public final void run() {
		item.loadResources(loaderThread.activity.getResources());
	}
}
