package jp.selvedex.avsoft.android.icontrolav.custom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * スライダーに描くビットマップの基底クラスです。画像を読み込み、描画位置の行列を作ります。
 */
class SliderBitmapBase {
    /** 読み込んだ画像。リソースが読めなければnull */
    final Bitmap bitmap;

    /**
     * コンストラクタです。
     *
     * @param sliderView 画像を描くSliderView
     * @param value 画像のリソースID
     */
    SliderBitmapBase(SliderView sliderView, int value) {
        this.bitmap = BitmapFactory.decodeResource(sliderView.getResources(), value);
    }

    /**
     * The base draws the bitmap as it is, at the view's top left; subclasses append their scale
     * and translate after this.
     *
     * @param target 描く画像
     * @param heightToDraw 画像の高さ
     * @param heightToDefer 描画先（ビュー）の高さ
     * @param matrix 結果を受け取る行列
     */
    void scaleBitmap(Bitmap target, int heightToDraw, int heightToDefer, Matrix matrix) {
        matrix.reset();
    }
}
