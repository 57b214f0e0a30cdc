/*
 * Draws a control as a pair of text labels, taken from the model's first two items, placed above
 * the knob. The label for the current on or off state is drawn in the model's main colour and the
 * other in its extra colour. A tap ends in onGesture toggling the value between 0 and 1, and a
 * click opens the simple settings screen for the model.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

/**
 * スイッチを兼ねる文字で区別されたボタンのペアからなるコントロールの実装。
 */
class TextPairControl extends SoundExpControl {

    private String[] labels = new String[2];
    private TextPaint primaryPaint = new TextPaint(), secondaryPaint = new TextPaint();
    private RectF tempBounds2 = new RectF();
    private Paint shadePaint = new Paint();
    private Rect textBounds = new Rect();

    TextPairControl(SoundExpSetting model) {
        // The model must have at least two items; their labels are fixed at construction.
        this(model, model.getItem(0).label, model.getItem(1).label);
    }

    private TextPairControl(SoundExpSetting model, String text1, String text2) {
        super(model);
        labels[0] = text1;
        labels[1] = text2;

        primaryPaint.setAntiAlias(true);
        secondaryPaint.setAntiAlias(true);
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);

        primaryPaint.setColor(model.getColor());
        secondaryPaint.setColor(model.getExtra());
        shadePaint.setColor(0xc0000000);
        // Clears the model's checked flag as soon as the control is built.
        clearPressed();
    }

    @Override
    public final void draw(Canvas canvas, SoundExpState l) {
        final float half = l.width / 2.0f;
        // Text scales with width: a 120 wide state gives half 60 and 16 px text, the same size
        // getBounds gets from 0.13333334 times the width.
        final float textSize = 16.0f * half / 60.0f;
        primaryPaint.setTextSize(textSize);
        secondaryPaint.setTextSize(textSize);

        // Labels are centred three quarters of half the width left and right of x, and 1.2 half
        // widths above y.
        float tx = l.x - half * 3.0f / 4.0f, ty = l.y - half * 6.0f / 5.0f;
        // When selected, the first label dims and the second lights.
        canvas.drawText(labels[0], tx, ty, isSelected() ? secondaryPaint : primaryPaint);
        tx = half * 3.0f / 4.0f + l.x;
        canvas.drawText(labels[1], tx, ty, isSelected() ? primaryPaint : secondaryPaint);

        drawHighlight(canvas, l);
    }

    @Override
    public final void getBounds(SoundExpState l, RectF bounds) {
        super.getBounds(l, bounds);

        Paint paint = primaryPaint;
        final float half = l.width / 2.0f;
        final float textSize = 0.13333334f * l.width;
        paint.setTextSize(textSize);
        paint.getTextBounds(labels[0], 0, labels[0].length(), textBounds);
        bounds.left = Math.min(bounds.left,
                l.x - half * 3.0f / 4.0f - paint.measureText(labels[0]) / 2.0f);
        paint.getTextBounds(labels[1], 0, labels[1].length(), textBounds);
        bounds.right = Math.max(bounds.right,
                paint.measureText(labels[1]) / 2.0f + (l.x + half * 3.0f / 4.0f));

        // The top is raised by the second label's height only, as textBounds last measured that
        // label.
        bounds.top = l.y - (half * 6.0f / 5.0f + textBounds.height());
    }

    @Override
    public final boolean onGesture(TouchEvent e, SoundExpState l) {
        switch (e.getId()) {
            case MotionEvent.ACTION_UP:
                // Only the lift toggles: selected writes 0, otherwise 1; every event id is still
                // claimed.
                setValue(!isSelected() ? 1 : 0);
        }
        return true;
    }

    @Override
    public final boolean hasDial() {
        return false;
    }

    @Override
    public final boolean isRotary() {
        // Counts as rotary only while selected, so in SoundExpPanel it shows its active image only
        // then.
        return isSelected();
    }

    @Override
    void onActivate() {
        SoundExpHost host = getHost();
        if (host != null)
            SoundSettingSimpleActivity.launch(host.getActivity(), getModel());
    }

    @Override
    final String getText() {
        // The value must be 0 or 1 to index labels.
        return labels[getValue()];
    }

}
