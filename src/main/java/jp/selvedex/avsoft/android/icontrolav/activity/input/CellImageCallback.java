/*
 * Stores each loaded album-art image in the presenter's shared icon list, keeping the newest first
 * and the list at most 48 entries long.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.graphics.Bitmap;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapLoadCallback;

final class CellImageCallback implements BitmapLoadCallback {
    final InputControlListAdapter adapter;

    CellImageCallback(InputControlListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onBitmapLoaded(String path, Bitmap bitmap) {
        if(null != path && null != bitmap) {
            if(null != path && null != bitmap && null != adapter.activity.cachedIcons) {
                // At the cap, drop the last (least recently used) entry before inserting. The
                // adapter moves cache hits to the front, so the end holds the oldest.
                if(adapter.activity.cachedIcons.size() >= 48) {
                    adapter.activity.cachedIcons.remove(adapter.activity.cachedIcons.size() - 1);
                }
                adapter.activity.cachedIcons.add(0, new CachedIcon(adapter.activity, path, bitmap));
            }
        }
    }
}
