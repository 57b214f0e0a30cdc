package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.View;
import android.view.animation.Animation;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Listener of the intro fade of the cursor pad's direction guide: the guide is hidden once it has
 * faded out.
 */
final class ArrowFadeAnimationListener implements Animation.AnimationListener {
    private final BdpCursorKeyActivity activity;

    ArrowFadeAnimationListener(BdpCursorKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        View arrow = activity.findViewById(R.id.RelativeLayoutBDPArraw);
        if (arrow != null) {
            arrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
