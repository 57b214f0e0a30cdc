/*
 * On touch-down, compares the heights of the two disable covers. If firstDisableCover is taller,
 * the gesture is consumed. Otherwise it is not consumed, firstDisableCover is hidden and
 * scrollDisableCover is shown. Other actions keep the last decision.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.MotionEvent;
import android.view.View;

/**
 * 表示切替タッチリスナー
 */
final class EcoLevelTouchListener implements View.OnTouchListener {
	
	/** 親クラス */
	final EcoLevelDetailActivity	activity;
	/** Touch Down判定 */
    boolean	mbTouch = false;

	/**
	 * コンストラクタ
	 * @param activity	親クラス
	 */
	EcoLevelTouchListener(EcoLevelDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// ダウン
			if (this.activity.firstDisableCover.getHeight() > this.activity.scrollDisableCover.getHeight()) {
				this.mbTouch = true;
			} else {
				this.mbTouch = false;
				this.activity.firstDisableCover.setVisibility(View.INVISIBLE);
				this.activity.scrollDisableCover.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:
			// アップ,アウト,キャンセル
			break;
		default:
			break;
		}

		// 直前のダウン時の判定結果を返す
		return mbTouch;
	}

}
