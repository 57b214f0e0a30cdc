/*
 * Turns the items of a SoundExpSetting into positions around a knob, with one ControlLayout per
 * item built by a LayoutFactory. The layout angles are increments, so every drawing, bounds and
 * rotation pass walks the layouts in order and sums them. The selected item is the one whose
 * choice value equals the current value. draw and getBounds follow the same walk so the bounds
 * cover what is painted, and applyAngleDelta, called from KnobControl's drag handling, moves the
 * value one neighbouring item at a time.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

class ChoiceKnobControl extends KnobControl {

    /**
     * One entry per model item, in model order; isRotary and DelayKnobControl read element 0, so
     * the model must have at least one item.
     */
    protected final ControlLayout[] layouts;
    /**
     * Paint for the selected item in the model colour, while secondaryPaint, in the model's extra
     * colour, is for the rest; both are reconfigured (text size, alignment, stroke) on each use,
     * so every drawing step sets what it needs before drawing.
     */
    protected final TextPaint primaryPaint;
    private final TextPaint secondaryPaint;

    ChoiceKnobControl(SoundExpSetting model, LayoutFactory txtlayout) {
        this(model, createLayouts(model, txtlayout));
    }

    private ChoiceKnobControl(SoundExpSetting model,
            ControlLayout[] itemLayouts) {
        super(model);
        primaryPaint = new TextPaint();
        secondaryPaint = new TextPaint();
        this.layouts = itemLayouts;
        primaryPaint.setAntiAlias(true);
        secondaryPaint.setAntiAlias(true);
        primaryPaint.setColor(model.getColor());
        secondaryPaint.setColor(model.getExtra());
    }

    /**
     * Passes the item count and index to the factory for each item, so a factory can place items
     * relative to their neighbours; a model with no items gives an empty array.
     */
    private static ControlLayout[] createLayouts(SoundExpSetting model,
            LayoutFactory txtlayout) {
        ControlLayout[] itemLayouts = new ControlLayout[model.getItemCount()];
        for (int i = 0; i < itemLayouts.length; i++) {
            itemLayouts[i] = txtlayout.create(itemLayouts.length, i, model.getItem(i));
        }
        return itemLayouts;
    }

    /**
     * Items are drawn first so the highlight is painted over them.
     */
    @Override
    public void draw(Canvas c, SoundExpState coords) {
        drawLayouts(c, coords, layouts);
        drawHighlight(c, coords);
    }

    /**
     * For each item the running rotation adds its angle, xOffset/yOffset give its point on the
     * circle, and the paint depends on whether it is selected. Plain items get a tick and a label.
     * Highlighted items get a dot, and when selected also a pointer: a leader from 1.425 to 1.125
     * times the radius, a horizontal line of width/2 running outward, and the item text just above
     * that line, aligned so it sits over the line. For width 120: stroke 2, text size 16, text
     * lifted 5 px.
     */
    protected final void drawLayouts(Canvas canvas, SoundExpState coords,
            ControlLayout[] textLayouts) {
        float rotation = 0;
        TextPaint paint;
        int level = getValue();

        for (int i = 0; i < textLayouts.length; i++) {
            ControlLayout layout = textLayouts[i];
            if (level == layout.choice.value) {
                paint = primaryPaint;
            } else {
                paint = secondaryPaint;
            }
            rotation += layout.angle;
            float textX = xOffset(coords, rotation);
            float textY = yOffset(coords, rotation);
            if (!layout.highlighted) {
                drawLabelAt(canvas, coords, textX, textY, paint, layout.getText());
            } else {
                if (level != layout.choice.value) {
                    drawDot(canvas, coords, textX, textY, paint);
                } else {
                    drawDot(canvas, coords, textX, textY, paint);
                    float tipX = coords.x + 1.425f * textX;
                    float tipY = coords.y - 1.425f * textY;
                    paint.setStrokeWidth(coords.width * 0.016666668f);
                    paint.setStrokeCap(Paint.Cap.ROUND);
                    canvas.drawLine(tipX, tipY, coords.x + 1.125f * textX, coords.y - 1.125f
                            * textY, paint);
                    canvas.drawLine(tipX, tipY, tipX + (textX < 0 ? -1 : 1)
                            * coords.width / 2.0f, tipY, paint);
                    String levelText = layout.getText();
                    paint.setTextSize(coords.width * 0.13333334f);
                    paint.setTextAlign(textX < 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float labelX = 1.425f * textX + coords.x;
                    canvas.drawText(levelText, (textX < 0 ? -1 : 1) * coords.width / 2.0f
                            + labelX, coords.y - 1.425f * textY - coords.width * 0.041666668f,
                            paint);
                }
            }
        }
    }

    /**
     * Mirrors drawLayouts item by item, starting from the superclass bounds; highlighted items
     * always reserve room for dot, pointer and value text whether selected or not, so the bounds
     * do not change with the value. primaryPaint is used here only for measuring.
     */
    @Override
    public void getBounds(SoundExpState coords, RectF box) {
        super.getBounds(coords, box);
        ControlLayout[] textLayouts = layouts;
        float rotation = 0;

        for (int i = 0; i < textLayouts.length; i++) {
            ControlLayout layout = textLayouts[i];
            TextPaint paint = primaryPaint;
            rotation += layout.angle;
            float textX = xOffset(coords, rotation);
            float textY = yOffset(coords, rotation);
            if (!layout.highlighted) {
                expandForLabelAt(box, coords, textX, textY, paint, layout.getText());
            } else {
                expandForTick(box, coords, textX, textY);
                expandForPointer(box, coords, textX, textY);
                expandForValueText(box, coords, textX, paint, layout.getText());
            }
        }
    }

    /**
     * Finds the selected item, then tests its neighbours. Because angles are increments, the step
     * back to item i-1 spans item i's own angle negated, and the step forward spans item i+1's
     * angle. A neighbour is chosen when the delta has the same sign as that span and a larger
     * magnitude. Example with three AngleLayoutFactory items (angles -0.52, 0.52, 0.52): at the
     * middle item, 0.6 steps forward, -0.6 steps back and 0.4 does nothing. Returns false when no
     * step is taken or no item matches.
     */
    @Override
    protected final boolean applyAngleDelta(float angleDelta) {
        int itemIndex;
        float adjacentAngle;
        ControlLayout[] textLayouts = layouts;
        boolean isDragged = false;
        int level = getValue();

        for (itemIndex = 0; itemIndex < textLayouts.length; itemIndex += 1) {
            if (textLayouts[itemIndex].choice.value == level) {
                if (itemIndex != 0) {
                    adjacentAngle = -textLayouts[itemIndex].angle;
                    if (adjacentAngle * angleDelta > 0 && angleDelta * angleDelta > adjacentAngle
                            * adjacentAngle) {
                        setValue(textLayouts[itemIndex - 1].choice.value);
                        return true;
                    }
                }
                if (itemIndex + 1 < textLayouts.length) {
                    adjacentAngle = textLayouts[itemIndex + 1].angle;
                    if (adjacentAngle * angleDelta > 0 && angleDelta * angleDelta > adjacentAngle
                            * adjacentAngle) {
                        setValue(textLayouts[itemIndex + 1].choice.value);
                        return true;
                    }
                }

            }
        }
        return isDragged;
    }

    /**
     * Sums the angles up to and including the selected item and returns the sum in degrees, or 0
     * if no item matches; in the three-item example the last item gives -0.52 + 0.52 + 0.52, about
     * 30 degrees.
     */
    @Override
    public final float getRotation() {
        ControlLayout[] textLayouts = layouts;
        float rotation = 0;
        int level = getValue();
        float rotationTarget = 0;
        for (ControlLayout layout : textLayouts) {
            rotation += layout.angle;
            if (layout.choice.value == level) {
                rotationTarget = (float) Math.toDegrees(rotation);
                break;
            }
        }
        return rotationTarget;
    }

    /**
     * False only while the value is that of the first item.
     */
    @Override
    public boolean isRotary() {
        return layouts[0].choice.value != getValue();
    }

    /**
     * Returns the text of the selected item, or an empty string when no item carries the current
     * value.
     */
    @Override
    final String getText() {
        ControlLayout[] textLayouts = layouts;
        int level = getValue();

        for (ControlLayout layout : textLayouts) {
            if (layout.choice.value == level) {
                return layout.getText();
            }
        }
        return "";
    }
}
