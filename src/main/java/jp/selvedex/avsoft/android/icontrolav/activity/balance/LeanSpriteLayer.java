package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;

/**
 * The hole in the centre of the board; its frames turn with the view's phaseIndex.
 */
final class LeanSpriteLayer
extends SpriteLayer
{
    LeanSpriteLayer(BalanceView balanceview, int res[])
    {
        super(balanceview, res);
        sizeUnits = 96.0F;
    }

    @Override
    void draw(Canvas canvas)
    {
        setFrame(owner.phaseIndex);
        super.draw(canvas);
    }
}
