package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * One frame on the view's frame thread: a running transition is drawn from the interpolated
 * states, otherwise the current screen draws itself. It posts itself again at the frame rate.
 */
final class FrameRunnable implements Runnable {

	final SoundExpViewBase view;

	FrameRunnable(SoundExpViewBase view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.handler == null) {
			return;
		}
		if (view.getWidth() != view.viewWidth || view.getHeight() != view.viewHeight) {
			view.update();
		}
		if (view.surfaceReady) {
			SurfaceHolder holder = view.getHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				try {
					SoundExpScreen screen = view.currentController;
					if (screen == null) {
						canvas.drawRGB(0, 0, 0);
					} else if (SoundExpScreen.updateTransition(screen)) {
						SoundExpScreen.drawTransition(screen, canvas);
					} else {
						canvas.drawRGB(0, 0, 0);
						screen.onDraw(canvas);
					}
				} finally {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
		if (view.handler != null) {
			view.handler.postDelayed(this, (long) (1000.0F / view.scale));
		}
	}
}
