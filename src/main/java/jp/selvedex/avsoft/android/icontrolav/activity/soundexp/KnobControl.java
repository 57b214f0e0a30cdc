/*
 * Base for rotary controls: it converts touch drags into angle deltas for the subclass's
 * applyAngleDelta and holds back levels pushed in during a drag. It also provides drawing helpers
 * with matching bounds helpers around a circle of radius width/2 centred at (coords.x, coords.y).
 * Angle 0 points straight up and grows clockwise, since x uses sin, y uses cos and y is subtracted
 * from coords.y. Items sit at fixed multiples of the radius (dot 1.125, tick end 1.3, label 1.375,
 * pointer 1.425), so the bounds helpers cover what the draw helpers paint. A touch sequence DOWN,
 * MOVE..., UP or CANCEL shares dragging, pendingValue and touchAngle.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

abstract class KnobControl extends SoundExpControl {

    /**
     * Scratch rectangle reused by every text measurement; each use overwrites it, so it is valid
     * only right after the getTextBounds call that filled it.
     */
    private final Rect textBounds;
    /**
     * The value handed to the superclass at touch up or cancel: set at touch down, then
     * overwritten by setLevel and onValueChanged while a drag is in progress.
     */
    private int pendingValue;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, incoming levels go to
     * pendingValue instead of the superclass.
     */
    private boolean dragging;
    /**
     * Angle from angleOf at which the drag began or the last step happened; each MOVE measures its
     * delta from here.
     */
    private float touchAngle;

    KnobControl(SoundExpSetting model) {
        super(model);
        textBounds = new Rect();
        dragging = false;
    }

    /**
     * Direction of (relX, relY) from the centre in radians, from -π to π, counterclockwise on
     * screen from the positive x axis: acos gives 0..π and the sign flips when relY is positive
     * because screen y grows downward. Example: (0, -10), straight above, gives π/2, and (10, 0)
     * gives 0. A point exactly on the centre gives NaN from 0/0.
     */
    private static float angleOf(float relX, float relY) {
        return (float) (relY > 0 ? -1 : 1)
                * (float) Math.acos(relX / Math.sqrt(relX * relX + relY
                        * relY));
    }

    /**
     * Horizontal offset of the point at this angle on the radius width/2 circle: angle 0 gives 0
     * and π/2 gives width/2 to the right.
     */
    protected static float xOffset(SoundExpState coords, double angle) {
        return (float) (Math.sin(angle) * coords.width / 2);
    }

    /**
     * Radial tick from the circle out to 1.3 times the radius with stroke width/60; for width 120
     * it is a 2 px line from radius 60 to 78.
     */
    protected static void drawTick(Canvas canvas, SoundExpState coords, float textX,
            float textY, Paint paint) {
        paint.setStrokeWidth(coords.width * 0.016666668f);
        canvas.drawLine(coords.x + textX, coords.y - textY, textX * 1.3f
                + coords.x, coords.y - 1.3f * textY, paint);
    }

    /**
     * Only ever enlarges box, so callers must seed it first; the parameter order is top, left,
     * bottom, right, and every caller here passes them that way.
     */
    private static void expandBounds(RectF box, float top, float left, float bottom,
            float right) {
        box.left = Math.min(box.left, left);
        box.right = Math.max(box.right, right);
        box.top = Math.min(box.top, top);
        box.bottom = Math.max(box.bottom, bottom);
    }

    /**
     * Covers the same square of side width/120, centred at 1.125 times the radius, that drawDot
     * paints; for width 120 that is 1 px.
     */
    protected static void expandForTick(RectF box, SoundExpState coords, float textX,
            float textY) {
        float l = coords.x + textX * 1.125f - coords.width * 0.008333334f / 2.0f;
        float t = coords.y - 1.125f * textY - coords.width * 0.008333334f / 2.0f;
        float w = coords.width * 0.008333334f;
        expandBounds(box, t, l, w + t, w + l);
    }

    /**
     * Upward offset of the point at this angle; callers subtract it from coords.y because screen y
     * grows downward.
     */
    protected static float yOffset(SoundExpState coords, double angle) {
        return (float) (Math.cos(angle) * coords.width / 2);
    }

    protected static void drawDot(Canvas canvas, SoundExpState coords, float textX, float textY,
            Paint paint) {
        float l = coords.x + textX * 1.125f - coords.width * 0.008333334f / 2.0f;
        float t = coords.y - 1.125f * textY - coords.width * 0.008333334f / 2.0f;
        float w = coords.width * 0.008333334f;
        canvas.drawRect(l, t, l + w, t + w, paint);
    }

    /**
     * Covers the pointer ChoiceKnobControl draws for a selected highlighted item: a leader from
     * 1.425 to 1.125 times the radius and a horizontal line of width/2 running outward from the
     * 1.425 point, padded by the stroke width. The x range needs only ptrx1 and ptrx2 because
     * ptrx0 always lies between them, since ptrx2 is ptrx0 moved further out on the same side.
     */
    protected static void expandForPointer(RectF box, SoundExpState coords, float textX,
            float textY) {
        float margin = coords.width * 0.016666668f;
        float ptry0 = coords.y - textY * 1.425f;
        float ptry1 = coords.y - textY * 1.125f;
        float ptrx0 = coords.x + textX * 1.425f;
        float ptrx1 = textX * 1.125f + coords.x;
        float ptrx2 = (textX < 0 ? -1 : 1) * coords.width / 2 + ptrx0;
        expandBounds(box, (ptry0 < ptry1 ? ptry0 : ptry1) - margin, (ptrx1 < ptrx2 ? ptrx1
                : ptrx2)
                - margin, (!(ptry0 < ptry1) ? ptry0 : ptry1) + margin, (!(ptrx1 < ptrx2) ? ptrx1
                : ptrx2)
                + margin);
    }

    /**
     * During a drag a level pushed from outside is only remembered and reaches the superclass at
     * touch up or cancel, unless a later value replaces it first.
     */
    @Override
    final void setLevel(int levelValue) {
        if (dragging) {
            pendingValue = levelValue;
        } else {
            super.setLevel(levelValue);
        }
    }

    /**
     * Draws text anchored at 1.375 times the radius and aligned away from the knob: left-aligned
     * on the right side, right-aligned on the left, and centred straight above or below.
     */
    protected final void drawLabel(Canvas canvas, SoundExpState coords, float textX, float textY,
            TextPaint paint, String text) {
        float labelY = coords.y - textY * 1.375f;

        if (textX > 0) {
            paint.setTextAlign(Paint.Align.LEFT);
        } else if (textX < 0) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
        }

        // Text size is width times 2/15, which is 16 px for width 120.
        paint.setTextSize(coords.width * 0.13333334f);

        // Below the centre the baseline drops by the text height, so the text hangs beneath the
        // anchor rather than rising toward the knob.
        if (textY < 0) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
            labelY += textBounds.height();
        }

        canvas.drawText(text, coords.x + textX * 1.375f, labelY, paint);
    }

    /**
     * Bounds counterpart of drawLabel at the same anchor. The size must be set before
     * getTextBounds and measureText so the measured height and width match the drawn size, while
     * alignment is left alone because measureText does not depend on it.
     */
    protected final void expandForLabel(RectF box, SoundExpState coords, float textX, float textY,
            TextPaint paint, String text) {
        paint.setTextSize(coords.width * 0.13333334f);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        float ptrx2 = coords.x + textX * 1.375f;
        float labelY = coords.y - textY * 1.375f;
        float textWidth = paint.measureText(text);
        float textHeight = textBounds.height();

        if (textX > 0) {
            box.right = Math.max(box.right, ptrx2 + textWidth);
        } else if (textX < 0) {
            box.left = Math.min(box.left, ptrx2 - textWidth);
        } else {
            box.right = Math.max(box.right, textWidth / 2 + ptrx2);
            box.left = Math.min(box.left, ptrx2 - textWidth / 2);
        }

        // Above the centre the text rises from the baseline, and below it drawLabel lowers the
        // baseline, so the text spans labelY to labelY plus its height.
        if (textY > 0) {
            box.top = Math.min(box.top, labelY - textHeight);
        } else if (textY < 0) {
            box.bottom = Math.max(box.bottom, labelY + textHeight);
        } else {
            box.bottom = Math.max(box.bottom, textHeight / 2 + labelY);
            box.top = Math.min(box.top, labelY - textHeight / 2);
        }
    }

    /**
     * Horizontal extent of the value text drawn at the outer end of the pointer's horizontal line,
     * running back toward the knob with the same size and alignment the drawing uses.
     */
    protected final void expandForValueText(RectF box, SoundExpState coords, float textX,
            Paint paint, String text) {
        float valueX = 1.425f * textX + coords.x + (textX < 0 ? -1 : 1) * coords.width / 2;
        paint.setTextSize(coords.width * 0.13333334f);
        paint.setTextAlign(textX < 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float textWidth = paint.measureText(text);
        expandBounds(box, textBounds.top, textX < 0 ? valueX : valueX - textWidth,
                textBounds.bottom, textX < 0 ? valueX + textWidth : valueX);
    }

    /**
     * Angle-based form of expandForLabel for callers that hold a rotation rather than offsets.
     */
    protected final void expandForText(RectF box, SoundExpState coords, float rotation,
            TextPaint paint, String text) {
        float textY = yOffset(coords, rotation);
        float textX = xOffset(coords, rotation);
        expandForLabel(box, coords, textX, textY, paint, text);
    }

    /**
     * During a drag, saves the model's current value as pendingValue and sets the model and the
     * displayed value to levelValue before notifying the superclass; outside a drag the arguments
     * pass through unchanged.
     */
    @Override
    public final void onValueChanged(SoundExpSetting model, int levelValue, int displayValue) {
        if (dragging) {
            pendingValue = model.getValue();
            model.setValue(levelValue);
            displayValue = levelValue;
        }
        super.onValueChanged(model, levelValue, displayValue);
    }

    /**
     * Subclasses turn a drag angle in radians, positive clockwise on screen, into value steps;
     * returning true tells onGesture a step was taken so it re-bases touchAngle.
     */
    protected abstract boolean applyAngleDelta(float angleDelta);

    /**
     * Consumes every event. When a MOVE does not step, touchAngle stays put, so slow movements add
     * up until one crosses a threshold.
     */
    @Override
    public final boolean onGesture(TouchEvent event, SoundExpState coords) {
        switch (event.getId()) {
            // touch down: start dragging from the current value
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                pendingValue = getValue();
                touchAngle = angleOf(event.getX() - coords.x, event.getY()
                        - coords.y);
                break;
            // touch up or cancel: commit the pending value
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                super.setLevel(pendingValue);
                break;
            // move: step the value when the angle passes the neighbouring item
            case MotionEvent.ACTION_MOVE:
                float touchX = event.getX();
                float touchY = event.getY();
                float localAngle = angleOf(touchX - coords.x, touchY
                        - coords.y);
                // A difference of two angles in -π..π lies in -2π..2π; the remainder and the
                // checks below fold it into (-π, π], so crossing the left side, where angleOf
                // jumps from π to -π, still gives a small delta. Example: from 3.0 to -3.0 the raw
                // 6.0 becomes 6.0 - 2π, about -0.28.
                float angleDelta = (touchAngle - localAngle)
                        % ((float) Math.PI * 2);
                if (angleDelta > Math.PI) {
                    angleDelta -= (float) Math.PI * 2;
                } else if (angleDelta <= -Math.PI) {
                    angleDelta += (float) Math.PI * 2;
                }
                if (applyAngleDelta(angleDelta)) {
                    // Re-basing only after a step means the next step needs a fresh sweep of a
                    // neighbour's angle measured from this point.
                    touchAngle = localAngle;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Writes to both the control and its model, so each step taken during a drag reaches the model
     * at once.
     */
    @Override
    final void setValue(int v) {
        super.setValue(v);
        getModel().setValue(v);
    }

    /**
     * Tick plus label for a non-highlighted item; expandForLabelAt is its bounds counterpart.
     */
    protected final void drawLabelAt(Canvas canvas, SoundExpState coords, float textX, float textY,
            TextPaint paint, String text) {
        drawTick(canvas, coords, textX, textY, paint);
        drawLabel(canvas, coords, textX, textY, paint, text);
    }

    /**
     * Bounds for drawLabelAt: the tick line from the radius to 1.3 times it, padded by the stroke
     * width of width/60, then the label.
     */
    protected final void expandForLabelAt(RectF box, SoundExpState coords, float textX,
            float textY, TextPaint paint, String text) {
        float margin = coords.width * 0.016666668f;
        float tx0 = coords.x + textX;
        float tx1 = coords.x + textX * 1.3f;
        float ty0 = coords.y - textY;
        float ty1 = coords.y - 1.3f * textY;
        expandBounds(box, (ty0 < ty1 ? ty0 : ty1) - margin, (tx0 < tx1 ? tx0 : tx1)
                - margin, (!(ty0 < ty1) ? ty0 : ty1) + margin, (!(tx0 < tx1) ? tx0 : tx1)
                + margin);
        expandForLabel(box, coords, textX, textY, paint, text);
    }
}
