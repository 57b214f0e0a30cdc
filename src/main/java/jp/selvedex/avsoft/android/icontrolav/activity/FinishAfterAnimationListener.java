/*
 * Waits for the animation to end, then opens the tab activity chosen by its PageGroup, finishes
 * the current activity and sets the portal-to-top animations. It does nothing on start or repeat.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.animation.Animation;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class FinishAfterAnimationListener implements Animation.AnimationListener {
	private final PageGroup portalInput;
	final TransitionBarActivity activity;
	FinishAfterAnimationListener(TransitionBarActivity activity, PageGroup group) {
		this.activity = activity;
		this.portalInput = group;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		TransitionBarActivity.startTabActivity(activity, this.portalInput);
		activity.finish();
    	// The override must directly follow finish for the custom enter and exit animations to
    	// replace the default ones.
    	activity.overridePendingTransition(R.anim.screenbar_portal_to_top_enter, R.anim.screenbar_portal_to_top_exit);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
