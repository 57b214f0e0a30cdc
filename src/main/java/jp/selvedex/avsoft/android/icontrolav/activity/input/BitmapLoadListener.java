/*
 * Keeps only the newest loaded artwork on the panel. It recycles the previous CachedIcon before
 * wrapping the new bitmap, and it ignores a callback with a null key or bitmap, which leaves the
 * old art in place.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.graphics.Bitmap;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapLoadCallback;

final class BitmapLoadListener implements BitmapLoadCallback {
    final PlaybackPanel owner;

    BitmapLoadListener(PlaybackPanel panelView) {
        owner = panelView;
    }

    @Override
    public final void onBitmapLoaded(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            if (owner.cachedArt != null) {
                owner.cachedArt.recycle();
                owner.cachedArt = null;
            }
            owner.cachedArt = new CachedIcon(owner, key, bitmap);
        }
    }
}
