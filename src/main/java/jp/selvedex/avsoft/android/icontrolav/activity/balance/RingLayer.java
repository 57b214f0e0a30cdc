/*
 * Strokes two circles at the canvas centre each frame: the ring at owner.radius units and a 4-unit
 * centre mark, both converted to pixels by unitScale.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The ring the ball moves inside (radius view.radius) with a mark at the centre.
 */
final class RingLayer
extends Layer
{
    RingLayer(BalanceView balanceview)
    {
        super(balanceview);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF9AA2AC);
    }

    @Override
    void draw(Canvas canvas)
    {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float unit = unitScale(width, height);
        // The stroke width is set on each draw because the pixel size of a unit follows the
        // current canvas size.
        paint.setStrokeWidth(3.0F * unit);
        canvas.drawCircle(width / 2.0F, height / 2.0F, owner.radius * unit, paint);
        canvas.drawCircle(width / 2.0F, height / 2.0F, 4.0F * unit, paint);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
