/*
 * Runs the hold logic of AnimatedTouchHandler each time its animation ends, and ignores the start
 * and repeat events.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
    final AnimatedTouchHandler owner;

    AnimationEndListener(AnimatedTouchHandler handler) {
        owner = handler;
    }

    @Override // Ignored, We don't use it.
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // Ignored, We don't use it.
    public final void onAnimationStart(Animation animation) {
        AnimatedTouchHandler handler = owner;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Set first, so that an ACTION_UP arriving later skips its own finishTouch.
        owner.animationEnded = true;
        // Still pressed: the action fires again and a new cycle starts. Released: the animation is
        // detached and cleared, and the hold ends.
        if (!owner.touchUp) {
            owner.finishTouch();
            owner.startAnimation2();
        } else {
            owner.animation2.setAnimationListener(null);
            owner.getView().clearAnimation();
            owner.onRetrigger(owner);
        }
    }
}
