package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

/**
 * Runs on the view's worker looper: draws every layer on the surface while it exists, then posts
 * itself again frameInterval ms later until the view is stopped.
 */
final class FrameTask
implements Runnable
{
    FrameTask(BalanceView balanceview)
    {
        view = balanceview;
    }

    @Override
    public final void run()
    {
        Handler handler = view.handler;
        if (handler == null)
            return;
        view.spinCount++;
        // The hole turns one frame every 4 frames (about 130 ms).
        view.phaseIndex = (view.spinCount / 4) % 3;
        if (view.running)
        {
            SurfaceHolder holder = view.getHolder();
            Canvas canvas = holder.lockCanvas();
            if (canvas != null)
            {
                try
                {
                    canvas.drawColor(0xFF161B21);
                    for (int i = 0; i < view.layers.length; i++)
                        view.layers[i].drawIfEnabled(canvas);
                }
                finally
                {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
        handler.postDelayed(this, view.frameInterval);
    }

    final BalanceView view;
}
