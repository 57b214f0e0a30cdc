package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the hold label when its fade ends. cancelHoldAnimation detaches it before cancelling, so a
 * cancelled fade does not hide the label.
 */
final class HoldFadeListener implements Animation.AnimationListener {
	final EmphasisActivity activity;

	HoldFadeListener(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (activity.m_holdLayout != null) {
			activity.m_holdLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
