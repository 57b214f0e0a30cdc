/*
 * When the help fade-out ends, detaches, cancels and resets the animation, clears it from
 * layoutHelp and enables the help button again. Unlike EcoManagerAnimationEndListener, it leaves
 * layoutHelp and viewDisableScreen visible as they are.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.animation.Animation;

/**
 * フェードアウトアニメーションリスナー
 */
final class EcoManagerFadeOutListener implements Animation.AnimationListener {
	
	/** 親アクティビティ */
	final EcoManagerActivity	activity;

	/**
	 * フェードアウト アニメーションリスナー コンストラクタ
	 * @param activity	親アクティビティ
	 */
	EcoManagerFadeOutListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Do nothing.
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// アニメーション終了時にボタンを有効に戻す
		if (animation != null) {
			animation.setAnimationListener(null);
			animation.cancel();
			animation.reset();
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
