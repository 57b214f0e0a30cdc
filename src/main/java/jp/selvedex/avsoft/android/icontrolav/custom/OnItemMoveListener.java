package jp.selvedex.avsoft.android.icontrolav.custom;

/**
 * TouchListViewでドラッグ中の項目が別の行に移ったことを受け取るリスナーです。
 */
public interface OnItemMoveListener {
    /**
     * @param src 移動前の位置
     * @param dst 移動後の位置
     */
    public void onItemMove(int src, int dst);
}
