/*
 * Routes clicks from the back, help and movie buttons to openPortal, toggleHelp and playEcoMovie
 * by comparing the view with the activity's fields; any other view is ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;

/**
 * エコマネージャ-View クリックリスナー
 */
final class EcoManagerViewClickListener implements View.OnClickListener {
	
	/**	親アクティビティ */
	final EcoManagerActivity	activity;

	
	/**
	 * コンストラクタ
	 * @param activity	親アクティビティ
	 */
	EcoManagerViewClickListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v == this.activity.buttonBack) {
			this.activity.openPortal();
		} else if (v == this.activity.buttonHelp) {
			this.activity.toggleHelp();
		} else if (v == this.activity.buttonMovie) {
			this.activity.playEcoMovie();
		}
	}

}
