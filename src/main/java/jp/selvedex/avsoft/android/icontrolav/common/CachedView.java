package jp.selvedex.avsoft.android.icontrolav.common;

import android.view.View;

/** Acts similar to a reference but only retrieves the first time and caches. */
public class CachedView {

	/** ui view id. */
	private int viewId = 0;
	/** The cached view. */
	private View cachedView = null;


	/** アニメーション終了時に呼ばれるコールバックです。 */
	public void onUnbind(View view) {
		;
	}

	/** アニメーション開始時に呼ばれるコールバックです。 */
	public void onBind(View view) {
		;
	}

	/** ビューキャッシュをクリアします。 */
	public final void clearCache() {
		cachedView = null;
	}

	/**
	 * コンストラクタ
	 * @param id 指定されたビューのリソースID
	 */
	public CachedView(int id) {
		viewId = id;
	}

	/**
	 * @return This/specified view. Attempts to lookup the view using findViewById if it hasn't
	 * yet. Otherwise it just returns the cached view.
	 * @param parent 親ビュー
	 */
	public final View getView(View parent) {
		if (cachedView == null) {
			// The view is looked up only while the cache is empty, and a different parent passed
			// later is ignored until clearCache(). A failed lookup caches nothing and is tried
			// again on the next call.
			cachedView = parent.findViewById(viewId);
		}
		return cachedView;
	}
}
