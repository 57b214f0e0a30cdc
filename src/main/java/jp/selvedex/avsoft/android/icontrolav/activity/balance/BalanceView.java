/*
 * SurfaceView that draws the balance display from a stack of layers on the looper given to start,
 * which the activity takes from its worker thread. start binds a Handler to that looper and posts
 * the frame task; stop removes it, posts the stop task and drops the handler. The activity writes
 * the tilt values through setTilt, and once started, ball frame changes are posted to the drawing
 * thread.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class BalanceView
extends SurfaceView
{
    /**
     * Null before start and after stop; showPlayState and showPauseState use it to choose between
     * setting the frame directly and posting.
     */
    Handler handler = null;
    int spinCount;
    int phaseIndex;
    float magnitude;
    float angle;
    float offsetX;
    float offsetY;
    float radius = 144.0f;
    private Layer baseLayer = new ColorBaseLayer(this);
    private Layer shadowLayer = new ShadowLayer(this);
    private Layer ringLayer = new RingLayer(this);
    private Layer handLayer = new HandLayer(this);
    SpriteLayer leanSprite = new LeanSpriteLayer(this, new int[] { R.drawable.balance_lean_blackhall0, R.drawable.balance_lean_blackhall1,
            R.drawable.balance_lean_blackhall2 });
    SpriteLayer ballSprite = new BallSpriteLayer(this, new int[] { R.drawable.balance_ball_pause, R.drawable.balance_ball_play });
    Layer[] layers = { baseLayer, ringLayer, handLayer, leanSprite, shadowLayer, ballSprite };
    int frameInterval;
    private Runnable frameTask = new FrameTask(this);
    volatile boolean running = false;
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceListener(this);
    private Runnable stopTask = new StopTask(this);

    public BalanceView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        getHolder().addCallback(surfaceCallback);
    }

    // Scale that fits the sprite into the given area while keeping its aspect ratio
    static float fitScale(BitmapSprite sprite, int width, int height)
    {
        float scale;
        if (sprite == null)
            scale = 1.0F;
        else
        {
            float spriteWidth = sprite.getWidth();
            float spriteHeight = sprite.getHeight();
            // A sprite wider than the area is fitted to the width, otherwise to the height; e.g.
            // 200x100 in 300x300 has ratio 2 > 1, so scale = 300 / 200 = 1.5, drawn 300x150. A
            // null sprite gives 1.
            scale = spriteWidth / spriteHeight > (float)width / height ? width / spriteWidth : height / spriteHeight;
        }
        return scale;
    }

    /**
     * Frame 1 is the play ball and frame 0 the pause ball, in the order of the drawables given to
     * ballSprite.
     */
    public final void showPlayState()
    {
        if (handler == null)
            ballSprite.setFrame(1);
        else
            handler.post(new BallPlayTask(this));
    }

    public final void showPauseState()
    {
        if (handler == null) {
            ballSprite.setFrame(0);
        } else {
            handler.post(new BallPauseTask(this));
        }
    }

    public final void setTilt(float f, float f1, float f2, float f3)
    {
        // Each call sets the radius back to 144, the same limit TiltFilter and LevelCalculator
        // use.
        radius = 144.0f;
        magnitude = f;
        angle = f1;
        offsetX = f2;
        offsetY = f3;
    }

    public final void start(Looper looper)
    {
        handler = new Handler(looper);
        frameInterval = 33;
        handler.post(frameTask);
    }

    public final void stop()
    {
        if (handler != null) {
            handler.removeCallbacks(frameTask);
            handler.post(stopTask);
            handler = null;
        }
    }
}
