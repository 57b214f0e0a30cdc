/*
 * At the end of the animation, starts the stored ActivityTarget and applies the portal-to-top
 * animations. Unlike the finishing listeners, it does not call finish on the current activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.animation.Animation;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class SwitchAnimationListener implements Animation.AnimationListener {
	private final ActivityTarget option;
	final TransitionBarActivity activity;
	SwitchAnimationListener(TransitionBarActivity activity, ActivityTarget option) {
		this.activity = activity;
		this.option = option;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		TransitionBarActivity.startTarget(activity, this.option);
    	// This must run immediately after the target is started for the custom animations to take
    	// effect.
    	activity.overridePendingTransition(R.anim.screenbar_portal_to_top_enter, R.anim.screenbar_portal_to_top_exit);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
