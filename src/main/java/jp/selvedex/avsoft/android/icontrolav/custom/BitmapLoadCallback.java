package jp.selvedex.avsoft.android.icontrolav.custom;

import android.graphics.Bitmap;

/**
 * UrlImageViewが画像を読み込んだことを受け取るコールバックです。
 */
public interface BitmapLoadCallback {
    /**
     * 画像を読み込んで表示したときにUIスレッドで呼ばれます。
     *
     * @param url 読み込んだURL
     * @param bitmap 読み込んだ画像
     */
    public void onBitmapLoaded(String url, Bitmap bitmap);
}
