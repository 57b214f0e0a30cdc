/*
 * Once the animation ends, starts the stored Intent, finishes the current activity and applies the
 * portal-to-top enter and exit animations. The start and repeat callbacks do nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.content.Intent;
import android.view.animation.Animation;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class StartActivityAnimationListener implements Animation.AnimationListener {
	private final Intent intent;
	final TransitionBarActivity activity;
	StartActivityAnimationListener(TransitionBarActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.startActivity(intent);
    	activity.finish();
    	// It must come right after startActivity and finish for Android to use these animations
    	// instead of the default ones.
    	activity.overridePendingTransition(R.anim.screenbar_portal_to_top_enter, R.anim.screenbar_portal_to_top_exit);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
