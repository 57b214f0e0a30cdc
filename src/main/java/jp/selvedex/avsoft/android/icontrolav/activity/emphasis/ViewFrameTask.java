package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Runs on the view's drawing looper: moves the intro on, draws a frame while the surface exists,
 * and posts itself again until the view is stopped.
 */
final class ViewFrameTask implements Runnable {
	final EmphasisViewBase view;

	ViewFrameTask(EmphasisViewBase view) {
		this.view = view;
	}

	@Override
	public final void run() {
		Handler h = view.handler;
		if (h == null) return;
		view.stepFrame();
		if (view.running) {
			SurfaceHolder holder = view.getHolder();
			Canvas c = holder.lockCanvas();
			if (c != null) {
				try {
					view.drawFrame(c);
				} finally {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
		h.postDelayed(this, EmphasisViewBase.FRAME_INTERVAL);
	}
}
