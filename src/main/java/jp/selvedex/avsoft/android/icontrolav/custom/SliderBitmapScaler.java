/*
 * Scales a slider bitmap to a fixed share of the given height and places it at the slider view's
 * offsetX. The scale and offset are added to the matrix after the parent class's own scaleBitmap
 * step.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * ボリュームスライダー用ビットマップスケーラ。
 */
final class SliderBitmapScaler extends SliderBitmapBase {
    /** スライダービューのリファレンス */
    final SliderView sliderView;

    /**
     * コンストラクタです。
     *
     * @param sliderView SliderViewのインスタンスへのリファレンス
     * @param value 親クラスへ渡す値
     */
    SliderBitmapScaler(SliderView sliderView, int value) {
        super(sliderView, value);
        this.sliderView = sliderView;
    }

    @Override
    void scaleBitmap(Bitmap target, int heightToDraw, int heightToDefer, Matrix matrix) {
        super.scaleBitmap(target, heightToDraw, heightToDefer, matrix);
        float barRatio = 0.83870965f;
        float barMarginTopRatio = 0.16129035f;
        float barMarginLeft = 0.0f;
        // Width uses the same ratio as height, so the aspect is kept. For example, heightToDefer
        // 310 with a 130-high bitmap gives 310 × 0.8387 / 130 ≈ 2.0.
        float heightRatio = (heightToDefer * barRatio) / target.getHeight();
        float widthRatio = heightRatio;
        target.getWidth();
        float marginLeft = sliderView.offsetX + barMarginLeft * heightRatio;
        // The top margin is half of the remaining share: 310 × 0.16129 / 2 ≈ 25.
        float marginTop = (barMarginTopRatio * heightToDefer) / 2.0f;
        // Scale is posted before translate, so the margins are applied in final pixels and are not
        // themselves scaled.
        matrix.postScale(widthRatio, heightRatio);
        matrix.postTranslate(marginLeft, marginTop);
    }
}
