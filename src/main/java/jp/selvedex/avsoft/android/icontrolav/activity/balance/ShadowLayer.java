/*
 * Draws a translucent dark oval that follows owner.offsetX and offsetY each frame, so the shadow
 * moves with the ball.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Shadow of the ball, a little below and to the right of it.
 */
final class ShadowLayer
extends Layer
{
    ShadowLayer(BalanceView balanceview)
    {
        super(balanceview);
        paint.setColor(0x60000000);
    }

    @Override
    void draw(Canvas canvas)
    {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float unit = unitScale(width, height);
        // The shadow sits 6 units right and 8 down from the ball; e.g. on a 640x640 canvas the
        // unit is 320/160 = 2 px, so a centred ball gives x = 320 + 12 = 332.
        float x = width / 2.0F + (owner.offsetX + 6.0F) * unit;
        float y = height / 2.0F + (owner.offsetY + 8.0F) * unit;
        float r = 20.0F * unit;
        // With r = 20 units, the oval is 40 units wide and 28 units tall.
        oval.set(x - r, y - r * 0.7F, x + r, y + r * 0.7F);
        canvas.drawOval(oval, paint);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
}
