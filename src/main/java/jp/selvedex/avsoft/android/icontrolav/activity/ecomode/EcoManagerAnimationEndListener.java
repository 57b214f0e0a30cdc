/*
 * When the help fade-out ends, hides layoutHelp and viewDisableScreen. It then detaches and
 * cancels the animation so that animation sends no further callbacks here, clears the animation
 * from layoutHelp and enables the help button again.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;
import android.view.animation.Animation;

/**
 * フェードアウトアニメーションリスナー
 */
final class EcoManagerAnimationEndListener implements Animation.AnimationListener {
	
	/** 親アクティビティ */
	final EcoManagerActivity	activity;

	/**
	 * フェードアウト アニメーションリスナー コンストラクタ
	 * @param activity	親アクティビティ
	 */
	EcoManagerAnimationEndListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Do nothing.
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// アニメーション終了時にHelpレイアウトを「INVISIBLE」にする
		this.activity.layoutHelp.setVisibility(View.INVISIBLE);
		this.activity.viewDisableScreen.setVisibility(View.INVISIBLE);
		// The null check lets the cleanup run with no animation; the help layout is still reset
		// below.
		if (animation != null) {
			animation.setAnimationListener(null);
			animation.cancel();
		}
		this.activity.layoutHelp.setAnimation(null);
		this.activity.layoutHelp.clearAnimation();
		this.activity.buttonHelp.setEnabled(true); 
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// Do nothing.
	}

}
