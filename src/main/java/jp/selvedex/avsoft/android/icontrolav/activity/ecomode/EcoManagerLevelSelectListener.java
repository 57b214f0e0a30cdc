/*
 * Takes the level from the clicked view's Integer tag. If it differs from currentEcoLevel, shows
 * its indicator and applies it. In every case it then calls openLevelDetail with that level.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;

/**
 * レベルセレクタ-ボタン押下リスナー
 */
final class EcoManagerLevelSelectListener implements View.OnClickListener {
	
	/** 親アクティビティ */
	final EcoManagerActivity activity;

	/**
	 * エコマネージャ-レベルセレクト押下リスナー : コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerLevelSelectListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int level = (Integer)v.getTag();
		// レベル更新
		if (level != this.activity.currentEcoLevel()) {
			this.activity.showLevelIndicator(level);
			this.activity.applyEcoLevel(level);
		}
		this.activity.openLevelDetail(level);
	}

}
