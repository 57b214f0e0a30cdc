package jp.selvedex.avsoft.android.icontrolav.custom;

/**
 * PopOverViewが閉じられたことを受け取るリスナーです。
 */
public interface PopOverListener {
    /**
     * ポップオーバーが閉じられたときに呼ばれます。
     */
    public void onUpdate();
}
