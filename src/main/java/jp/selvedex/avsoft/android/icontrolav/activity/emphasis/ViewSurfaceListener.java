/*
 * Keeps the view's running flag in step with the surface's lifetime, and ViewFrameTask reads that
 * flag on every tick before it locks a canvas.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.view.SurfaceHolder;

/**
 * Frames are drawn only while the surface exists.
 */
final class ViewSurfaceListener implements SurfaceHolder.Callback {
	final EmphasisViewBase view;

	ViewSurfaceListener(EmphasisViewBase view) {
		this.view = view;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		view.running = true;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		// From here on, frames still step and repost, but they skip lockCanvas and drawing.
		view.running = false;
	}
}
