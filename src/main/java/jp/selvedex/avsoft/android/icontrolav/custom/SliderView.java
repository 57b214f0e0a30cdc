/*
 * Touches, setValue and setRange all feed one clamped integer value. onDraw maps it to an x with
 * xOf, and touches map x back with valueAt; both use the span between the style's two margins. The
 * listener is called only from onTouchEvent, through moveTo during a drag and once when it ends.
 * tracking links these steps: ACTION_DOWN sets it, and lift, cancel or disabling clears it. While
 * it is set, the thumb is also drawn larger. The style, background and mark bitmaps are fixed in
 * the constructor.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * 整数値を選ぶ横向きのスライダーです。
 *
 * The value runs from min to max in steps of 1. A touch moves the thumb to the step under the
 * finger: the listener hears each change while the finger is down (isTracking() true) and once
 * more when it is lifted (isTracking() false), even if the value did not change. setValue and
 * setRange only move the thumb and never call the listener. In signed mode the bar is filled from
 * 0 instead of from min.
 */
public class SliderView extends View {
    /** 左右の余白（dp）。つまみが端で切れない幅 */
    private static final float MARGIN_DP = 14.0f;
    /** wrap_contentのときの高さ（dp） */
    private static final float DEFAULT_HEIGHT_DP = 40.0f;
    /** これより目盛りが多いと目盛りを描かない */
    private static final int MAX_MARKS = 24;

    private SliderViewListener listener = null;
    private int min = 0;
    private int max = 100;
    /**
     * After any setter or touch this stays between the smaller and larger of min and max, so a
     * range with max below min still holds a valid value.
     */
    private int value = 0;
    private boolean signed = false;
    private boolean tracking = false;
    private boolean sliderEnabled = true;

    /** バーの左端のx座標。SliderBitmapScalerがここから背景を描く */
    float offsetX = 0.0f;

    private final SliderStyle style;
    private final SliderBitmapBase background;
    private final Bitmap mark;
    private final Bitmap markEnd;
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Used for both margins: 14 dp at density 2 gives 28 px on each side.
        int margin = (int)(MARGIN_DP * density);
        style = new SliderStyleBuilder().setBackground().setMark().setMarkEnd()
                .setMarginStart(margin).setMarginEnd(margin).build();
        background = new SliderBitmapScaler(this, style.backgroundRes);
        mark = BitmapFactory.decodeResource(getResources(), style.markRes);
        markEnd = BitmapFactory.decodeResource(getResources(), style.markEndRes);
    }

    public final void setListener(SliderViewListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the range and keeps the value inside it.
     */
    public final void setRange(int min, int max) {
        this.min = min;
        this.max = max;
        // The current value is pulled into the new range, e.g. 80 becomes 50 after setRange(0,
        // 50), and no listener is called.
        this.value = clamp(value);
        invalidate();
    }

    public final void setRange(int min, int max, int value) {
        // The range is set first so that setValue clamps against the new bounds, not the old ones.
        setRange(min, max);
        setValue(value);
    }

    public final int getValue() {
        return value;
    }

    /**
     * A value outside the range is clamped to it. The listener is not called.
     */
    public final void setValue(int value) {
        this.value = clamp(value);
        invalidate();
    }

    public final void setSigned(boolean signed) {
        this.signed = signed;
        invalidate();
    }

    /**
     * @return true while a finger is on the slider
     */
    public final boolean isTracking() {
        return tracking;
    }

    public final boolean isSliderEnabled() {
        return sliderEnabled;
    }

    /**
     * A disabled slider ignores touches and is drawn greyed out. Disabling it during a drag ends
     * the drag without a call to the listener.
     */
    public final void setSliderEnabled(boolean enabled) {
        sliderEnabled = enabled;
        if (!enabled) {
            tracking = false;
        }
        invalidate();
    }

    private int clamp(int v) {
        // Ordering the bounds lets a reversed range such as min 10, max 0 still clamp into 0..10.
        int low = Math.min(min, max);
        int high = Math.max(min, max);
        return Math.max(low, Math.min(high, v));
    }

    private float trackStart() {
        return style.marginStart;
    }

    private float trackEnd() {
        return getWidth() - style.marginEnd;
    }

    /** 値vのつまみのx座標 */
    private float xOf(int v) {
        // A range of one value would divide by zero below, so the thumb sits at the bar's left
        // end.
        if (max == min) {
            return trackStart();
        }
        // Example: width 328 with 28 px margins gives a bar from 28 to 300; for 0..100, value 50
        // maps to 28 + 272 * 50 / 100 = 164.
        return trackStart() + (trackEnd() - trackStart()) * (v - min) / (float)(max - min);
    }

    /** x座標に一番近い値 */
    private int valueAt(float x) {
        float width = trackEnd() - trackStart();
        // Before layout, or when the margins fill the whole width, there is no bar to map onto, so
        // the value is kept.
        if (width <= 0.0f) {
            return value;
        }
        float ratio = (x - trackStart()) / width;
        // Rounds to the nearest step: with the bar above, x = 100 gives ratio 72 / 272 ≈ 0.265,
        // and 0.265 * 100 rounds to 26.
        return clamp(min + Math.round(ratio * (max - min)));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onSliderUpdate(this, value);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!sliderEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            tracking = true;
            // Keeps a surrounding list or scroll view from taking over the drag.
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            // A tap moves the thumb at once to the step under the finger, without waiting for a
            // move.
            moveTo(event.getX());
            return true;
        case MotionEvent.ACTION_MOVE:
            // Moves after the drag ended, such as after a disable mid-drag, are consumed but
            // change nothing.
            if (tracking) {
                moveTo(event.getX());
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (tracking) {
                // On lift the final finger position sets the value without a change check.
                // tracking is then cleared before notifyListener, so the listener sees
                // isTracking() false. On cancel the value stays where the last move left it.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    value = valueAt(event.getX());
                }
                tracking = false;
                invalidate();
                notifyListener();
            }
            return true;
        default:
            // Other actions return true so the view keeps getting the rest of the gesture.
            return true;
        }
    }

    private void moveTo(float x) {
        int v = valueAt(x);
        // Only a change of step redraws and notifies; finger movement within one step is silent.
        if (v != value) {
            value = v;
            invalidate();
            notifyListener();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // wrap_content gets 40 dp, capped by an AT_MOST limit; an exact height replaces it.
        int height = resolveSize((int)(DEFAULT_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float centerY = height / 2.0f;
        int alpha = sliderEnabled ? 0xFF : 0x60;
        // Set before scaleBitmap so the background is placed from the bar's current start.
        offsetX = trackStart();

        // 背景
        Bitmap bg = background.bitmap;
        if (bg != null) {
            background.scaleBitmap(bg, bg.getHeight(), height, matrix);
            bitmapPaint.setAlpha(alpha);
            canvas.save();
            // Keeps a scaled background from drawing outside the view.
            canvas.clipRect(0, 0, getWidth(), height);
            canvas.drawBitmap(bg, matrix, bitmapPaint);
            canvas.restore();
        }

        // 目盛り（両端と、符号付きでは0を強調）
        int steps = Math.abs(max - min);
        float thickness = 4.0f * density;
        // Marks appear only for 1 to 24 steps: -12..12 draws 25 marks, while 0..100 draws none.
        if (steps > 0 && steps <= MAX_MARKS) {
            // Walking with a signed step draws a reversed range from min to max as well.
            int step = (max > min) ? 1 : -1;
            for (int i = 0, v = min; i <= steps; i++, v += step) {
                boolean end = (i == 0) || (i == steps) || (signed && v == 0);
                Bitmap m = end ? markEnd : mark;
                if (m != null) {
                    // Each mark is centred on its value's x, with its top one bar thickness below
                    // the centre line.
                    canvas.drawBitmap(m, xOf(v) - m.getWidth() / 2.0f, centerY + thickness, bitmapPaint);
                }
            }
        }

        // バー
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(thickness);
        paint.setColor(Color.rgb(0x5A, 0x5A, 0x5A));
        // setColor also replaces alpha, so the dimming alpha is set again after every colour
        // change.
        paint.setAlpha(alpha);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, paint);
        // In signed mode the fill starts at 0 pulled into range: for -10..10 with value -4 it runs
        // leftward from 0, and for 5..10 it starts at 5.
        float from = signed ? xOf(clamp(0)) : xOf(min);
        float to = xOf(value);
        paint.setColor(sliderEnabled ? Color.rgb(0x2E, 0x9B, 0xFF) : Color.GRAY);
        paint.setAlpha(alpha);
        canvas.drawLine(from, centerY, to, centerY, paint);

        // つまみ（つかんでいる間は大きく）
        float radius = Math.min(style.marginStart, height / 2.0f) * (tracking ? 0.9f : 0.7f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        // A white fill drawn first, then a coloured ring of the same radius over it.
        canvas.drawCircle(to, centerY, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f * density);
        paint.setColor(sliderEnabled ? Color.rgb(0x2E, 0x9B, 0xFF) : Color.GRAY);
        paint.setAlpha(alpha);
        canvas.drawCircle(to, centerY, radius, paint);
    }
}
