package jp.selvedex.avsoft.android.icontrolav.custom;

/**
 * TouchListViewでドラッグした項目が離されたことを受け取るリスナーです。
 */
public interface OnItemDropListener {
    /**
     * @param from ドラッグを始めた位置
     * @param to 離した位置
     */
    public void onItemDrop(int from, int to);
}
