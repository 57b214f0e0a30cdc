/*
 * Background colour layer: drawn only while the view is enabled, so it is hidden during loading,
 * and scaled to fit the view with its aspect ratio kept, then centred.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.graphics.Canvas;
import android.graphics.Matrix;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class ColorBaseLayer
extends DrawableLayer
{
    ColorBaseLayer(BalanceView balanceview)
    {
        super(balanceview, R.drawable.balance_color_base);
        view = balanceview;
    }

    @Override
    public final void drawIfEnabled(Canvas canvas)
    {
        if (view.isEnabled() == true)
            super.drawIfEnabled(canvas);
    }

    @Override
    final void computeMatrix(BitmapSprite sprite, int width, int height, Matrix matrix)
    {
        float scale = BalanceView.fitScale(sprite, width, height);
        float scaledWidth = sprite.getWidth() * scale;
        float scaledHeight = sprite.getHeight() * scale;
        // Centring example: a 200x100 sprite in 300x300 is scaled by 1.5 to 300x150, giving left 0
        // and top (300 - 150) / 2 = 75.
        float left = ((float)width - scaledWidth) / 2.0F;
        float top = ((float)height - scaledHeight) / 2.0F;
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top);
    }

    final BalanceView view;
}
