package jp.selvedex.avsoft.android.icontrolav.custom;

/**
 * AutoScrollTextViewが1回分のスクロールを終えたことを受け取るリスナーです。
 */
public interface AutoScrollListener {
    /**
     * 1回分のスクロールが終わったときに呼ばれます。
     */
    public void onComplete();
}
