/*
 * Runs on the UI thread once the loader's looper is ready and starts the physics view's frames on
 * it, but only when items exist and the activity's physicsThread is that looper's thread;
 * otherwise it does nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.os.Looper;

final class LooperReadyRunnable implements Runnable {

	final LayoutLoaderThread loaderThread;
	private final Looper looper;
	private final FeatureSet[] items;
	
	LooperReadyRunnable(LayoutLoaderThread loaderThread, Looper looper, FeatureSet[] items) {
		this.loaderThread = loaderThread;
		this.looper = looper;
		this.items = items;
	}

	public final void run() {
		if (loaderThread.activity.physicsThread != null
	              && looper != null
	              && loaderThread.activity.physicsThread == looper.getThread()
	              && items != null) {
	        loaderThread.activity.getPhysicsView().startFrames(looper);
		}
	}
}
