/*
 * Holds one decoded sprite per resource id and draws only the one at index frame, placed by
 * computeMatrix. Callers or subclasses choose the frame with setFrame; LeanSpriteLayer sets it
 * from the phase before each draw. release recycles every sprite.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;

/**
 * Layer drawing one of several drawables, chosen by setFrame.
 */
class SpriteLayer
extends Layer
{
    SpriteLayer(BalanceView balanceview, int res[])
    {
        super(balanceview);
        sprites = new BitmapSprite[res.length];
        for (int i = 0; i < res.length; i++)
            sprites[i] = BitmapSprite.decode(balanceview.getResources(), res[i]);
    }

    /**
     * Frames outside the list are ignored.
     */
    public final void setFrame(int index)
    {
        // Indices that are negative or at least the sprite count leave the current frame
        // unchanged, so the array read in draw stays in range.
        if (index >= 0 && index < sprites.length)
            frame = index;
    }

    @Override
    void draw(Canvas canvas)
    {
        // The frame is read once, so the sprite that is prepared and the sprite that is drawn are
        // the same even if setFrame runs in between.
        BitmapSprite sprite = sprites[frame];
        if (sprite.prepare())
        {
            computeMatrix(sprite, canvas.getWidth(), canvas.getHeight(), matrix);
            sprite.draw(canvas, matrix, paint);
        }
    }

    @Override
    void release()
    {
        for (int i = 0; i < sprites.length; i++)
            sprites[i].recycle();
    }

    final BitmapSprite sprites[];
    /**
     * volatile so that a frame set on another thread is seen by the next draw.
     */
    volatile int frame = 0;
    final Matrix matrix = new Matrix();
    final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
}
