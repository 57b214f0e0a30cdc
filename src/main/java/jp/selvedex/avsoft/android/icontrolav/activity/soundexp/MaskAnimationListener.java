/*
 * Reacts to screen changes in the physics view by hiding name plates, hiding or animating the
 * mask, and pausing or resuming the view; nothing happens while list mode is checked.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.view.animation.AnimationUtils;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class MaskAnimationListener implements SoundExpStateListener {
	
	final SoundExpActivity activity;
	
	MaskAnimationListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScreenChanged(SoundExpViewBase view, SoundExpScreen from, SoundExpScreen to, boolean fullTransition) {
        if (activity.radioGroup.getCheckedId() != R.id.listMode)
        {
            if (view.isSliderController(from))
            {
              if (view.isSliderController(view.getFocusedController()))
                SoundExpActivity.hideNamePlateImmediately(activity);
              // A non-full move from the slider to another screen pauses the view and posts
              // updateRunnable 800 ms later.
              if ((to != null) && (!fullTransition))
              {
                view.pause();
                activity.handler.postDelayed(activity.updateRunnable, 800L);
              }
              // The mask is hidden on every non-full transition out of the slider; the fade
              // animation starts only when heading to the tone controller.
              if (!fullTransition)
              {
                View localView = activity.findViewById(R.id.mask);
                localView.setVisibility(View.GONE);
                if (view.isToneController(to))
                	localView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.soundexp_mask_alpha));
              }
            }
            if ((view.isToneController(from)) && (view.isToneController(view.getFocusedController())))
              SoundExpActivity.hideNamePlateImmediately(activity);
            // Leaving the phase controller always hides the mask, but the view resumes only on a
            // non-full transition.
            if (view.isPhaseController(from))
            {
                activity.findViewById(R.id.mask).setVisibility(View.GONE);
              if (!fullTransition)
                view.resume();
            }
        }
    }
}
