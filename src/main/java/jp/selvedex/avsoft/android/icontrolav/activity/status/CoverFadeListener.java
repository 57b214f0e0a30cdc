/*
 * Alternates the speaker cover images between fading out and fading in. At the end of each 800 ms
 * AlphaAnimation, this flips activity.coverFadeState and replaces the shared coverAnimation with a
 * new one: from 1 to 0 when the state becomes 1, and from 0 to 1 when it becomes 0. It then
 * assigns that animation to every speaker's cover view. In state 1 it starts at once. In state 0
 * it is cancelled and reset, and activity.coverFadeTask is posted to run after 300 ms.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * スピーカーのcoverImageをフェード表示させるためのリスナー
 */
final class CoverFadeListener implements Animation.AnimationListener {
	final Fy13StatusActivity activity;

	CoverFadeListener(Fy13StatusActivity owner) {
		activity = owner;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {

		float fromAlpha     = 1.0f;
		float toAlpha       = 0.0f;

		if( 0 == activity.coverFadeState ) {
			activity.coverFadeState = 1;
		} 
		else {
			activity.coverFadeState = 0;
			fromAlpha = 0.0f;
			toAlpha   = 1.0f;
		}
		
		// Animationインスタンス作成
		if(activity.coverAnimation != null){
			// The listener is removed before cancel so that ending the old animation cannot call
			// back into this method.
			activity.coverAnimation.setAnimationListener(null);
			activity.coverAnimation.cancel();
			activity.coverAnimation.reset();
			activity.coverAnimation = null;
		}
		activity.coverAnimation = new AlphaAnimation( fromAlpha, toAlpha );
		activity.coverAnimation.setDuration(800);
		activity.coverAnimation.setAnimationListener(activity.coverFadeListener);
		
		for( int speakerIndex = 0; speakerIndex < activity.speakerViews.length; speakerIndex++) {
			// 全スピーカーのアニメーションを更新
			View coverImageView = activity.speakerViews[speakerIndex].findViewById(R.id.speaker_cover);
			coverImageView.setAnimation(null);
			coverImageView.setAnimation(activity.coverAnimation);
		}

		if( 1 == activity.coverFadeState ) {
			activity.coverAnimation.start();
		} else {
			// The new fade-in is held in its reset state here; the delayed task posted below is
			// what starts it.
			activity.coverAnimation.cancel();
			activity.coverAnimation.reset();

			// 少し遅延させてから次のフェードを開始する
			activity.handler.postDelayed(activity.coverFadeTask, 300);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// nothing
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// nothing
	}
}
