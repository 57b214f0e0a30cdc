/*
 * A choice knob that, while the first item is selected, also shows a delay under that item's
 * label. The delay is read from the shared MemoryManager status and formatted as the level plus "
 * ms". draw and getBounds compute the same spot: they rebuild the first item's label box from the
 * knob rectangle and put the delay text below it. getBounds reserves this space whatever the
 * value.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

class DelayKnobControl extends ChoiceKnobControl {

    private final RectF labelBounds;
    private final Rect labelTextBounds;

    DelayKnobControl(SoundExpSetting model, LayoutFactory txtlayout) {
        super(model, txtlayout);
        labelBounds = new RectF();
        labelTextBounds = new Rect();
    }

    /**
     * Read again on every draw and bounds pass, so the text follows the current status.
     */
    private static String formatDelay() {
        return MemoryManager.getInstance().avrRemote.status.extraStatus.level + " ms";
    }

    @Override
    public final void draw(Canvas c, SoundExpState coords) {
        drawLayouts(c, coords, layouts);

        if (getModel().getValue() == layouts[0].choice.value) {
            String delayText = formatDelay();
            ControlLayout layout = layouts[0];
            TextPaint paint = primaryPaint;
            float rotation = layout.angle;
            float textX = xOffset(coords, rotation);
            coords.toRectF(labelBounds);
            // expandForText sets the label's own text size, so it must run before the smaller
            // delay size is set on the same paint.
            expandForText(labelBounds, coords, rotation, paint, layout.getText());
            paint.setTextSize(coords.width * 0.083333336f);
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.getTextBounds(delayText, 0, delayText.length(), labelTextBounds);
            // Right-aligned at the label's x anchor (1.375 times the radius), with its baseline
            // one text height plus width/16 below the label box; for width 120 that is 10 px text
            // placed 7.5 px lower.
            c.drawText(delayText, coords.x + 1.375f * textX, labelBounds.bottom
                    + labelTextBounds.height() + coords.width * 0.0625f,
                    paint);
        }
        drawHighlight(c, coords);
    }

    @Override
    public final void getBounds(SoundExpState coords, RectF box) {
        super.getBounds(coords, box);
        String delayText = formatDelay();
        ControlLayout layout = layouts[0];
        TextPaint paint = primaryPaint;
        float rotation = layout.angle;
        coords.toRectF(labelBounds);
        expandForText(labelBounds, coords, rotation, paint, layout.getText());
        paint.setTextSize(coords.width * 0.083333336f);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.getTextBounds(delayText, 0, delayText.length(), labelTextBounds);
        // Rectangle one delay-text width wide ending at the label box's right edge, spanning from
        // the label box bottom down to the baseline draw uses.
        labelBounds.set(labelBounds.right - paint.measureText(delayText),
                labelBounds.bottom, labelBounds.right, labelBounds.bottom
                        + labelTextBounds.height() + coords.width * 0.0625f);
        box.union(labelBounds);
    }
}
