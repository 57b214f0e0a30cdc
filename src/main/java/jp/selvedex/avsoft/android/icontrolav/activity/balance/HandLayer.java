package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Pointer from the centre toward the ball: magnitude units long at angle degrees (clockwise from
 * the right, as TiltFilter.getAngle gives it). Nothing is drawn at the centre itself.
 */
final class HandLayer
extends Layer
{
    HandLayer(BalanceView balanceview)
    {
        super(balanceview);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF3CC8FF);
    }

    @Override
    void draw(Canvas canvas)
    {
        if (owner.magnitude <= 0.0F)
            return;
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float unit = unitScale(width, height);
        double rad = Math.toRadians(owner.angle);
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        paint.setStrokeWidth(4.0F * unit);
        canvas.drawLine(cx, cy, cx + (float)(Math.cos(rad) * owner.magnitude * unit),
                cy + (float)(Math.sin(rad) * owner.magnitude * unit), paint);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
