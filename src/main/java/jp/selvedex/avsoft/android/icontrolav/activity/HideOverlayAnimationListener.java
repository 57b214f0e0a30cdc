/*
 * Hides the activity's transition mask once the animation finishes. It does nothing on start or
 * repeat.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideOverlayAnimationListener implements Animation.AnimationListener {
	final TransitionBarActivity activity;
	HideOverlayAnimationListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// INVISIBLE is used rather than GONE, so the layout does not reflow.
		activity.getTransitionMask().setVisibility(View.INVISIBLE);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
