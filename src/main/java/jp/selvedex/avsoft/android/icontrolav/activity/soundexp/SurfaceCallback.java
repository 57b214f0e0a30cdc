/*
 * Records whether the drawing surface exists by setting view.surfaceReady when the surface is
 * created and clearing it when it is destroyed. Size and format changes are ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.SurfaceHolder;

/**
 * Lets the frame loop draw only while the surface exists.
 */
final class SurfaceCallback implements SurfaceHolder.Callback {

	final SoundExpViewBase view;

	SurfaceCallback(SoundExpViewBase view) {
		this.view = view;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {
		view.surfaceReady = true;
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		view.surfaceReady = false;
	}
}
