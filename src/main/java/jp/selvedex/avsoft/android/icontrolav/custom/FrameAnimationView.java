package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * コマ送りアニメーションを表示するImageViewです。画像はanimation-listのDrawableで、そのコマを順に描きます。
 *
 * The frame clock runs on the looper given to startAnimation (a background thread); each tick
 * only advances the frame number and asks the UI thread to redraw. An image that is not an
 * animation-list is drawn as a still.
 */
public class FrameAnimationView extends ImageView {
    private volatile Handler handler = null;
    private volatile int frame = 0;
    private int interval = 0;
    private final Runnable ticker = new FrameTicker();

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts from the first frame, showing the next one every intervalMs milliseconds.
     */
    public final void startAnimation(int intervalMs, Looper looper) {
        stopAnimation();
        interval = intervalMs;
        Handler h = new Handler(looper);
        handler = h;
        h.postDelayed(ticker, interval);
    }

    /**
     * Stops the clock and goes back to the first frame.
     */
    public final void stopAnimation() {
        Handler h = handler;
        handler = null;
        if (h != null) {
            h.removeCallbacks(ticker);
        }
        frame = 0;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable)drawable;
            int count = animation.getNumberOfFrames();
            if (count > 0) {
                Drawable current = animation.getFrame(frame % count);
                current.setBounds(getPaddingLeft(), getPaddingTop(),
                        getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
                current.draw(canvas);
                return;
            }
        }
        super.onDraw(canvas);
    }

    /** 時計の1刻み。コマを進めて再描画を頼み、次の刻みを予約します */
    private final class FrameTicker implements Runnable {
        @Override
        public void run() {
            Handler h = handler;
            if (h == null) {
                return;
            }
            frame = frame + 1;
            postInvalidate();
            h.postDelayed(this, interval);
        }
    }
}
