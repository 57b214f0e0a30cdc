/*
 * When the animation ends, sets the activity's transition mask to INVISIBLE. Start and repeat
 * events are ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;
import android.view.animation.Animation;

final class HideContainerAnimationListener implements Animation.AnimationListener {
	final TransitionBarActivity activity;
	HideContainerAnimationListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the mask's layout space, unlike GONE.
		activity.getTransitionMask().setVisibility(View.INVISIBLE);
	}
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
