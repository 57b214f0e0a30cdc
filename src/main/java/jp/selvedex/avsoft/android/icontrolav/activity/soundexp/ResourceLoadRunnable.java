/*
 * Loads the activity's centerMarker resources; LayoutLoaderThread posts it after every item load,
 * so it runs last on that thread.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class ResourceLoadRunnable implements Runnable {
	
	final LayoutLoaderThread loaderThread;
	
	ResourceLoadRunnable(LayoutLoaderThread loaderThread) {
		this.loaderThread = loaderThread;
	}

	public final void run() {
		loaderThread.activity.centerMarker.loadResources(loaderThread.activity.getResources());
	}
}
