/*
 * Sets the transition mask to INVISIBLE at the end of the animation. The start and repeat
 * callbacks are empty.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener {
	final TransitionBarActivity activity;
	HideViewAnimationListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// The mask keeps its space in the layout because INVISIBLE is used rather than GONE.
		activity.getTransitionMask().setVisibility(View.INVISIBLE);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
