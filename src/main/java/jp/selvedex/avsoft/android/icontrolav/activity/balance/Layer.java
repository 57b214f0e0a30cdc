package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Matrix;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;

/**
 * One drawing layer of BalanceView. Positions are in the view's units: the ring has radius
 * view.radius (144) around the centre, and the whole ring fits in the smaller side of the canvas.
 */
abstract class Layer
{
    Layer(BalanceView balanceview)
    {
        owner = balanceview;
    }

    /**
     * Pixels per unit for a canvas of this size; the ring and a small margin fit in the smaller
     * side.
     */
    final float unitScale(int width, int height)
    {
        return (float)Math.min(width, height) / 2.0F / (owner.radius + 16.0F);
    }

    public void drawIfEnabled(Canvas canvas)
    {
        draw(canvas);
    }

    abstract void draw(Canvas canvas);

    /**
     * Places the sprite centred on the canvas, sizeUnits wide.
     */
    void computeMatrix(BitmapSprite sprite, int width, int height, Matrix matrix)
    {
        placeAt(sprite, width, height, 0.0F, 0.0F, matrix);
    }

    /**
     * Centres the sprite on the point (x, y) in units, scaled to sizeUnits wide.
     */
    final void placeAt(BitmapSprite sprite, int width, int height, float x, float y, Matrix matrix)
    {
        float unit = unitScale(width, height);
        float scale = sizeUnits * unit / sprite.getWidth();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(width / 2.0F + x * unit - sprite.getWidth() * scale / 2.0F,
                height / 2.0F + y * unit - sprite.getHeight() * scale / 2.0F);
    }

    /** Frees the layer's images; they are loaded again on the next draw. */
    void release()
    {
    }

    final BalanceView owner;
    /** Width of the layer's sprite in units. */
    float sizeUnits = 48.0F;
}
