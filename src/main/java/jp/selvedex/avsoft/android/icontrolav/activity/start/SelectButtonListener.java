/*
 * Handles the OK and demo buttons on the start selection panel. OK starts the connection check,
 * and demo starts a reconnect through startDemoCheck. Both then detach every panel listener and
 * slide the panel closed, so the choice cannot change while the check runs.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class SelectButtonListener implements View.OnClickListener {
	
	final StartingActivity activity;
	
	SelectButtonListener(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {

		if (v == activity.okButton) {
			// プログレスオン
			activity.showProgress();
			// UIの無効化
			activity.avrCheckBox.setClickable(false);
			// Detaching the change listener stops later setChecked calls, such as those from the
			// label listeners that stay attached, from rewriting ready flags and saving.
			activity.avrCheckBox.setOnCheckedChangeListener(null);
			activity.bdpCheckBox.setClickable(false);
			activity.bdpCheckBox.setOnCheckedChangeListener(null);
			activity.okButton.setClickable(false);
			activity.okButton.setOnClickListener(null);
			activity.demoButton.setClickable(false);
			activity.demoButton.setOnClickListener(null);
			// アニメーション指定
			Animation slide = AnimationUtils.loadAnimation(activity, R.anim.start_panel_close);
			// setFillAfter keeps the closed end frame of the animation after it finishes.
			slide.setFillAfter(true);
			activity.selectPanel.setAnimation(slide);
			// 見かけを閉じる
			activity.selectPanel.setVisibility(View.INVISIBLE);
		} else if (v == activity.demoButton) {
			// If neither category is ticked, demo marks both AVR and BDP ready before the demo
			// check starts.
			if (false == activity.avrMemory.ready && false == activity.bdpMemory.ready) {
				// 両方なければ 両方登録したことにする
				activity.avrMemory.ready = true;
				activity.bdpMemory.ready = true;
			}
			// デモ起動
			activity.startDemoCheck(false);
			// UIの無効化
			activity.avrCheckBox.setClickable(false);
			activity.avrCheckBox.setOnCheckedChangeListener(null);
			activity.bdpCheckBox.setClickable(false);
			activity.bdpCheckBox.setOnCheckedChangeListener(null);
			activity.okButton.setClickable(false);
			activity.okButton.setOnClickListener(null);
			activity.demoButton.setClickable(false);
			activity.demoButton.setOnClickListener(null);
			// アニメーション指定
			Animation slide = AnimationUtils.loadAnimation(activity, R.anim.start_panel_close);
			slide.setFillAfter(true);
			activity.selectPanel.setAnimation(slide);
			// 見かけを閉じる
			activity.selectPanel.setVisibility(View.INVISIBLE);
		}
	}
	
}
