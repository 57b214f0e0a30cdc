package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener of the cursor effect animations (normal and fast). At the end the effect image is
 * hidden and the effect marked idle, so the next touch of the same key starts a new effect.
 */
final class CursorEffectAnimationListener implements Animation.AnimationListener {
    private final BdpCursorKeyActivity activity;

    CursorEffectAnimationListener(BdpCursorKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // The view can be gone already when the screen was paused while the effect ran.
        if (activity.currentEffectView != null) {
            activity.currentEffectView.setVisibility(View.INVISIBLE);
        }
        BdpCursorKeyActivity.markEffectIdle(activity);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
