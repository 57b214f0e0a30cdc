/*
 * Base for dot renderers: drawDot asks the subclass for x, y and radius and draws one circle with
 * the caller's paint.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 点を描画する処理を表す。
 */
abstract class DotRenderer
{
    public abstract float computeSize(float viewHeight);

    public abstract float computeRadius(int count, float size, float viewHeight);

    public abstract float computePosition(int index, int count, float size, float positionToDbg);

    public final void drawDot(Canvas canvas, Paint paint, int index, int count, float size, float viewHeight, float positionToDbg)
    {
        // computeSize supplies the y coordinate, and the width passed as size is what
        // computePosition uses to place the dot horizontally.
        canvas.drawCircle(computePosition(index, count, size, positionToDbg),
                computeSize(viewHeight),
                computeRadius(count, size, viewHeight),
                paint);
    }
}
