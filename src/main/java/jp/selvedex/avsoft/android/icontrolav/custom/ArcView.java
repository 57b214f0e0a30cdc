package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 音量の円弧です。ダイヤルの周りに、下側を空けた270度の溝を描き、その上に進み具合の弧と先端の光を描きます。
 *
 * The arc starts at the lower left (135 degrees, clockwise) and a progress of 1 fills the whole
 * 270 degrees. The arc colour tells mute on and off apart (setArcColor).
 */
public class ArcView extends View {
    private static final float START_ANGLE = 135.0f;
    private static final float SWEEP_ANGLE = 270.0f;

    private final Paint groovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress = 0.0f;
    private float thickness = 0.0f;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the groove and the width of the lines from the screen density.
     */
    public final void setupView() {
        thickness = 8.0f * getResources().getDisplayMetrics().density;
        groovePaint.setStyle(Paint.Style.STROKE);
        groovePaint.setStrokeCap(Paint.Cap.ROUND);
        groovePaint.setStrokeWidth(thickness);
        groovePaint.setColor(Color.rgb(0x40, 0x40, 0x40));
    }

    /**
     * Sets the progress arc; its colour starts white and is changed by setArcColor.
     */
    public final void setupArc() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(thickness);
        arcPaint.setColor(Color.WHITE);
    }

    /**
     * Sets the light drawn at the tip of the arc.
     */
    public final void setupLight() {
        lightPaint.setStyle(Paint.Style.FILL);
        lightPaint.setColor(Color.WHITE);
    }

    public final void setArcColor(int color) {
        arcPaint.setColor(color);
        invalidate();
    }

    /**
     * @param progress 0 (empty) to 1 (full); values outside are clamped
     */
    public final void setProgress(float progress) {
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float inset = thickness / 2.0f + 1.0f;
        float left = (getWidth() - size) / 2.0f + inset;
        float top = (getHeight() - size) / 2.0f + inset;
        bounds.set(left, top, left + size - inset * 2.0f, top + size - inset * 2.0f);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, groovePaint);
        if (progress > 0.0f) {
            float sweep = SWEEP_ANGLE * progress;
            canvas.drawArc(bounds, START_ANGLE, sweep, false, arcPaint);
            double tip = Math.toRadians(START_ANGLE + sweep);
            float cx = bounds.centerX() + (float)Math.cos(tip) * bounds.width() / 2.0f;
            float cy = bounds.centerY() + (float)Math.sin(tip) * bounds.height() / 2.0f;
            canvas.drawCircle(cx, cy, thickness * 0.4f, lightPaint);
        }
    }
}
