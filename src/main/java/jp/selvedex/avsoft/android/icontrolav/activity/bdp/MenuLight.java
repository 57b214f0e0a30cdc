package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * One guide light of the cursor screen's intro: shows its image, plays its animation once and
 * hides the image again when the animation ends.
 */
final class MenuLight implements Animation.AnimationListener {
    private final BdpCursorKeyActivity activity;
    private final int viewId;
    private final int animId;
    private View view = null;

    MenuLight(BdpCursorKeyActivity activity, int viewId, int animId) {
        this.activity = activity;
        this.viewId = viewId;
        this.animId = animId;
    }

    // The view is looked up on each start because the screen drops its views when paused.
    final void start() {
        view = activity.findViewById(viewId);
        if (view != null) {
            Animation anim = AnimationUtils.loadAnimation(activity, animId);
            anim.setAnimationListener(this);
            view.setVisibility(View.VISIBLE);
            view.startAnimation(anim);
        }
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
            view = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
