/*
 * Takes the level from the clicked view's Integer tag, shows its indicator and then applies it,
 * with no check against the current level, unlike EcoManagerLevelSelectListener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;

/**
 * シークバー-ボタン押下リスナー
 */
final class EcoManagerLevelClickListener	implements View.OnClickListener{
	
	/** 親アクティビティ */
	final EcoManagerActivity activity;

	EcoManagerLevelClickListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int level = (Integer)v.getTag();

		this.activity.showLevelIndicator(level);
		this.activity.applyEcoLevel(level);
	}

}
