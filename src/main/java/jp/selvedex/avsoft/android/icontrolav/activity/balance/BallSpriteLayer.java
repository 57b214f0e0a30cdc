package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Matrix;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;

/**
 * The ball, drawn at the tilt position; frame 0 = pause (HOLD), 1 = play (ROLL).
 */
final class BallSpriteLayer
extends SpriteLayer
{
    BallSpriteLayer(BalanceView balanceview, int res[])
    {
        super(balanceview, res);
        sizeUnits = 40.0F;
    }

    @Override
    void computeMatrix(BitmapSprite sprite, int width, int height, Matrix matrix)
    {
        placeAt(sprite, width, height, owner.offsetX, owner.offsetY, matrix);
    }
}
