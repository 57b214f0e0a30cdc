/*
 * Takes an option index from the clicked view's Integer tag. When the index names a usable entry
 * of standbyOptions, the entry's value becomes the standby-through setting of the shown eco level.
 * The value then goes to connectionManager.setStandbyThrough, and the cells are redrawn.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;

/**
 * スタンバイ時スルー設定-ボタン押下リスナー
 */
final class EcoLevelStandbyThroughClickListener implements View.OnClickListener {
	
	/** 親クラス */
	final EcoLevelDetailActivity	activity;

	/**
	 * スタンバイ時スルー設定 コンストラクタ
	 * @param activity 親クラス
	 */
	EcoLevelStandbyThroughClickListener(EcoLevelDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int optionIndex = (Integer)v.getTag();
		// Indexes past the end and entries with a negative code are ignored.
		if ((optionIndex >= this.activity.standbyOptions.length) ||
			(0 > this.activity.standbyOptions[optionIndex].code)) {
			return;
		}
		// スタンバイ時スルーの保存値更新
		byte nextValue = this.activity.standbyOptions[optionIndex].value;
		this.activity.appMemory.ecoLevels[this.activity.ecoLevelIndex].userSettingStandbyThrough = nextValue;
		this.activity.connectionManager.setStandbyThrough(nextValue);
		this.activity.refreshStandbyThroughCells();
	}

}
