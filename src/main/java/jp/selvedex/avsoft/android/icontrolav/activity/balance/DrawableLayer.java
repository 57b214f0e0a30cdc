/*
 * Draws a single decoded sprite each frame, with the transform from computeMatrix, which by
 * default centres it sizeUnits wide on the canvas, and recycles that sprite on release.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;

/**
 * Layer drawing one drawable resource through computeMatrix.
 */
class DrawableLayer
extends Layer
{
    DrawableLayer(BalanceView balanceview, int res)
    {
        super(balanceview);
        sprite = BitmapSprite.decode(balanceview.getResources(), res);
    }

    @Override
    void draw(Canvas canvas)
    {
        // When prepare() returns false, the layer is skipped for this frame and nothing is drawn.
        if (sprite.prepare())
        {
            computeMatrix(sprite, canvas.getWidth(), canvas.getHeight(), matrix);
            sprite.draw(canvas, matrix, paint);
        }
    }

    @Override
    void release()
    {
        sprite.recycle();
    }

    final BitmapSprite sprite;
    /**
     * One matrix is reused for every frame; placeAt resets it before building the scale and
     * translation.
     */
    final Matrix matrix = new Matrix();
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
}
