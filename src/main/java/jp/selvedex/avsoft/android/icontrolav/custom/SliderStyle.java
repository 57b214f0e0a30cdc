/*
 * Holds, fixed once built, the drawable IDs for the bar background, ordinary marks and emphasised
 * marks, and the bar margins in pixels; SliderView reads the package-private fields directly.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

/**
 * スライダーの見た目（画像リソースと左右の余白）です。SliderStyleBuilderが作ります。
 */
public final class SliderStyle {
    /** バーの背景画像 */
    final int backgroundRes;
    /** 目盛り画像 */
    final int markRes;
    /** 両端（符号付きでは0も）の目盛り画像 */
    final int markEndRes;
    /** バー左端の余白（ピクセル） */
    final int marginStart;
    /** バー右端の余白（ピクセル） */
    final int marginEnd;

    SliderStyle(int backgroundRes, int markRes, int markEndRes, int marginStart, int marginEnd) {
        this.backgroundRes = backgroundRes;
        this.markRes = markRes;
        this.markEndRes = markEndRes;
        this.marginStart = marginStart;
        this.marginEnd = marginEnd;
    }
}
