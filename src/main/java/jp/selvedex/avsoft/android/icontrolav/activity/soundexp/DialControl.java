/*
 * Draws and drives a rotary decibel dial whose integer value runs from -maxStep to +maxStep. draw
 * places the current value with a dB suffix and a dot at angle 0. It adds a tick for each inner
 * step on both sides, mirrored across x, and end labels at plus and minus maxStep, lighting
 * whichever mark matches the value. getBounds grows the base box to fit the same texts,
 * applyAngleDelta turns rotation into single steps, and getRotation turns the value back into the
 * dial's drawn angle.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

abstract class DialControl extends KnobControl {

    private TextPaint textPaint = new TextPaint(), dimPaint = new TextPaint();
    /**
     * Angle between neighbouring marks; the same value spaces the drawing, sets the turn threshold
     * in applyAngleDelta and scales getRotation.
     */
    private final float stepAngle = 0.3926991f;
    private Rect textBounds = new Rect();

    /**
     * Largest step each way, so values span -6 to 6, thirteen positions.
     */
    private int maxStep = 6;

    DialControl(SoundExpSetting model) {
        super(model);
        textPaint.setAntiAlias(true);
        dimPaint.setAntiAlias(true);
        textPaint.setColor(model.getColor());
        dimPaint.setColor(model.getExtra());
    }

    @Override
    public final void draw(Canvas canvas, SoundExpState l) {
        int step = getValue();

        float x, y;

        y = yOffset(l, 0.0f);
        x = xOffset(l, 0.0f);
        drawLabel(canvas, l, x, y, textPaint, step + " dB");
        drawDot(canvas, l, x, y, step == 0 ? textPaint : dimPaint);

        for (int i = 1; i < maxStep; i++) {
            float angle = 0.0f + i * stepAngle;
            y = yOffset(l, angle);
            x = xOffset(l, angle);
            drawTick(canvas, l, x, y, step == i ? textPaint : dimPaint);
            // Negating x mirrors tick i to the other side, where it lights for value -i.
            drawTick(canvas, l, x * -1.0f, y, step == -i ? textPaint : dimPaint);
        }
        float angle = 0.0f + maxStep * stepAngle;
        y = yOffset(l, angle);
        x = xOffset(l, angle);
        drawLabelAt(canvas, l, x, y, step == maxStep ? textPaint : dimPaint, "+" + maxStep);
        drawLabelAt(canvas, l, x * -1.0f, y, step == -maxStep ? textPaint : dimPaint, "-" + maxStep);

        drawHighlight(canvas, l);
    }

    @Override
    public final void getBounds(SoundExpState l, RectF bounds) {
        super.getBounds(l, bounds);

        TextPaint paint = textPaint;
        String text;

        text = getValue() + " dB";
        expandForText(bounds, l, 0.0f, paint, text);
        float angle = maxStep * stepAngle;
        float x = xOffset(l, angle);
        float y = yOffset(l, angle);
        expandForLabelAt(bounds, l, x, y, paint, "+" + maxStep);
        expandForLabelAt(bounds, l, -x, y, paint, "-" + maxStep);
    }

    @Override
    protected final boolean applyAngleDelta(float dseci) {
        // 1目盛り分以上回転した場合だけ値を1つ変える
        if (dseci * dseci >= 0.15421258f) {
            final int value = getValue();
            if (dseci >= 0.0f) {
                // At either end the value stays as it is but true is still returned, e.g. value 6
                // turned further forward stays 6.
                if (value + 1 <= maxStep)
                    setValue(value + 1);
            } else {
                if (value - 1 >= -maxStep)
                    setValue(value - 1);
            }
        } else
            return false;
        return true;
    }

    @Override
    public final float getRotation() {
        // Converts the value's angle to degrees, e.g. value 2 gives 2 times 0.3926991, about
        // 0.785, which is about 45 degrees.
        return (float) (getValue() * stepAngle * 180.0f / Math.PI);
    }

    @Override
    public final boolean isRotary() {
        return true;
    }

}
