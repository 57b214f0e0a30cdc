package jp.selvedex.avsoft.android.icontrolav.custom;

/**
 * スライダー用リスナーです。
 */
public interface SliderViewListener {
    /**
     * スライダーの更新を通知します。
     *
     * @param slider スライダー
     * @param oldValue 通知される値
     */
    public void onSliderUpdate(SliderView slider, int oldValue);
}
