/*
 * Background handler thread that, once its looper exists, asks the UI thread to start frames on it
 * and queues each item's resource load, followed by the center marker's.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class LayoutLoaderThread extends HandlerThread {
	
	final SoundExpActivity activity;
	private final FeatureSet[] items;
	
	LayoutLoaderThread(SoundExpActivity activity, String name, FeatureSet[] items) {
		super(name);
		this.activity = activity;
		this.items = items;
	}

	@Override
    protected final void onLooperPrepared() {
        Looper looper = getLooper();
        activity.runOnUiThread(new LooperReadyRunnable(this, looper, items));
        Handler handler = new Handler(looper);
        FeatureSet[] features = this.items;
        // The handler runs posts in order, so items load in array order and the center marker
        // loads last.
        for (FeatureSet feature: features) {
        	handler.post(new ItemLoadRunnable(this, feature));
        }
        handler.post(new ResourceLoadRunnable(this));
    }
}
