/*
 * Pairs a label with a bitmap for a presenter. recycle() frees the bitmap and clears both
 * references, so the entry must not be drawn afterwards.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.graphics.Bitmap;

public final class CachedIcon {
	public String label;
	public Bitmap icon;
	final InputControlPresenter owner;

	public CachedIcon(InputControlPresenter controller, String label, Bitmap bitmap) {
		owner = controller;
		this.label = label;
		this.icon = bitmap;
	}

	public final void recycle() {
		if (this.icon != null) {
			//関連付けされたbitmapを解放します
			this.icon.recycle();
		}
		//関連付けされたbitmapへの参照を解除します
		this.icon = null;
		//キャッシュ中のラベル文字列を解放します
		this.label = null;
	}
}
