package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.os.HandlerThread;

/**
 * Runs the portal's frame animations on its own looper once the thread is up.
 */
final class PortalAnimationThread extends HandlerThread {
	final Fy13PortalActivity activity;

	PortalAnimationThread(Fy13PortalActivity activity, String name) {
		super(name);
		this.activity = activity;
	}

	@Override
	protected final void onLooperPrepared() {
		Fy13PortalActivity.startFrameAnimations(activity, getLooper());
	}
}
