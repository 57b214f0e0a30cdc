/*
 * Marks a touched group view pressed on down and consumes the gesture. On up, it passes the view
 * to helpClickListener.onClick. On outside or cancel, it unmarks the view. The returned flag stays
 * true from down until up, outside or cancel.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * エコマネージャ-セルタッチリスナー
 */
final class EcoManagerTouchListener implements View.OnTouchListener {
	
	/**	親アクティビティ */
	final EcoManagerActivity	activity;
	/**	Touch Down判定 */
	boolean	mbTouch = false;


	/**
	 * コンストラクタ
	 * @param activity	親アクティビティ
	 */
	EcoManagerTouchListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// Down
			this.activity.setGroupPressed((ViewGroup)v, true);
			this.mbTouch = true;
			break;
		case MotionEvent.ACTION_UP:
			// Up without a prior down does nothing, and up itself does not clear the pressed
			// state.
			if (this.mbTouch) {
				// Up
				this.activity.helpClickListener.onClick(v);
				this.mbTouch = false;
			}
			break;
		case MotionEvent.ACTION_OUTSIDE:
		case MotionEvent.ACTION_CANCEL:
			// Cancel
			this.activity.setGroupPressed((ViewGroup)v, false);
			this.mbTouch = false;
			break;
		default:
			break;
		}

		// Downから Up/Cancel までの間はtrueを返す
		return mbTouch;
	}

}
