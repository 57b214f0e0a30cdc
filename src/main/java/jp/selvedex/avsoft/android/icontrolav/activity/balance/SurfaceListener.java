/*
 * Tracks the surface's lifetime in view.running, which FrameTask checks before locking the canvas.
 * Frames keep being scheduled while it is false, but nothing is drawn.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.view.SurfaceHolder;

/**
 * Frames are drawn only while the surface exists.
 */
final class SurfaceListener
implements SurfaceHolder.Callback
{
    SurfaceListener(BalanceView balanceview)
    {
        view = balanceview;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder)
    {
        view.running = true;
    }

    /**
     * No work is needed on a resize, because each layer derives its scale from the canvas size at
     * draw time.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder)
    {
        view.running = false;
    }

    final BalanceView view;
}
