package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 1行に入りきらない文字列を横にスクロールして見せるTextViewです。
 *
 * startScroll() shows the start of the text for a moment, scrolls it left until its end is in
 * view, holds it there for a moment and then tells the listener (onComplete) and stops. Text that
 * fits is not scrolled; the listener is told after the same hold. The caller starts the next pass.
 */
public class AutoScrollTextView extends TextView {
    /** 始めと終わりで止めておく時間（ミリ秒） */
    private static final long HOLD_MS = 1000L;
    /** 1コマの時間（ミリ秒） */
    private static final long FRAME_MS = 33L;
    /** スクロールの速さ（dp/秒） */
    private static final float SPEED_DP = 40.0f;

    private String scrollText = "";
    private AutoScrollListener listener = null;
    private Handler handler = null;
    private float offset = 0.0f;
    private final Runnable stepTask = new StepTask();
    private final Runnable completeTask = new CompleteTask();

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollText(String text) {
        scrollText = (text == null) ? "" : text;
        setText(scrollText);
    }

    public final String getScrollText() {
        return scrollText;
    }

    public final void setScrollListener(AutoScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Makes the view a single line that may be wider than the view. Call before the other scroll
     * methods.
     */
    public final void initScroll() {
        setSingleLine(true);
        setEllipsize(null);
        setHorizontallyScrolling(true);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Shows the start of the text.
     */
    public final void resetScroll() {
        offset = 0.0f;
        scrollTo(0, 0);
    }

    /**
     * Starts one pass from the start of the text.
     */
    public final void startScroll() {
        stopScroll();
        handler.postDelayed(stepTask, HOLD_MS);
    }

    /**
     * Stops any pass and shows the start of the text.
     */
    public final void stopScroll() {
        if (handler != null) {
            handler.removeCallbacks(stepTask);
            handler.removeCallbacks(completeTask);
        }
        resetScroll();
    }

    /**
     * @param size text size in pixels
     */
    public final void setScrollTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /** 文字列が表示幅をはみ出す長さ（ピクセル） */
    private float overflow() {
        float available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        return getPaint().measureText(scrollText) - available;
    }

    /** 1コマ分進め、端に着いたら止めて完了を予約します */
    private final class StepTask implements Runnable {
        @Override
        public void run() {
            float end = overflow();
            if (offset >= end) {
                handler.postDelayed(completeTask, HOLD_MS);
                return;
            }
            float step = SPEED_DP * getResources().getDisplayMetrics().density * FRAME_MS / 1000.0f;
            offset = Math.min(end, offset + step);
            scrollTo((int)offset, 0);
            handler.postDelayed(this, FRAME_MS);
        }
    }

    /** 1回分の終わりを知らせます */
    private final class CompleteTask implements Runnable {
        @Override
        public void run() {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
