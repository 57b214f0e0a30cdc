/*
 * Turns a press on one view into a hold that can repeat. A touch-down starts the long-touch
 * animation, and while the finger stays down AnimationEndListener fires the action at each
 * animation end and then restarts the animation. A release before the first end fires the action
 * once from onTouch instead. The touchUp and animationEnded flags are shared with that listener
 * and decide which of the two paths acts. Subclasses supply the action through onRelease and the
 * end-of-hold step through onRetrigger.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.selvedex.avsoft.android.icontrolav.common.TouchAnimator;
import jp.selvedex.avsoft.android.icontrolav2013.R;

class AnimatedTouchHandler extends TouchAnimator {
    final PlaybackPanel owner;
    Animation animation2;
    /**
     * True while no finger is down. It starts true, so an animation end with no touch in progress
     * takes the listener's stop path.
     */
    boolean touchUp;
    /**
     * Set by AnimationEndListener when a hold animation ends, which tells ACTION_UP that the
     * action has already fired.
     */
    boolean animationEnded;
    private Context context;
    private Animation.AnimationListener animationListener;
    private int animationRes;

    public AnimatedTouchHandler(PlaybackPanel panelView, Context context, View view, int i) {
        super(context, view, i, R.anim.input_control_play_volume_long_touch);
        animation2 = null;
        touchUp = true;
        animationEnded = false;
        animationListener = new AnimationEndListener(this);
        owner = panelView;
        this.context = context;
        animationRes = R.anim.input_control_play_volume_long_touch;
        animation2 = AnimationUtils.loadAnimation(context, R.anim.input_control_play_volume_long_touch);
    }

    final void startAnimation2() {
        // context is nulled by release, so after release this method does nothing.
        if (animation2 != null && context != null) {
            // The old animation loses its listener before it is cleared, so clearing it cannot run
            // the hold logic in AnimationEndListener.
            animation2.setAnimationListener(null);
            getView().clearAnimation();
            // A fresh instance is loaded for every cycle, and only that instance carries the
            // listener.
            animation2 = AnimationUtils.loadAnimation(context, animationRes);
            animation2.setAnimationListener(animationListener);
            getView().startAnimation(animation2);
        }
    }

    final void finishTouch() {
        onRelease(getView());
    }

    @Override
    public final void release() {
        if (animation2 != null) {
            animation2.setAnimationListener(null);
        }
        context = null;
        super.release();
    }

    protected boolean isBlocked(AnimatedTouchHandler handler) {
        return false;
    }

    protected void onRetrigger(AnimatedTouchHandler view) {
    }

    protected void onRelease(View view) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        boolean flag = true;
        switch (motionevent.getAction()) {
            default:
                // Other actions, such as moves, are reported as not consumed.
                flag = false;
                break;

            case MotionEvent.ACTION_DOWN:
                touchUp = false;
                animationEnded = false;
                isBlocked(this);
                startAnimation2();
                break;

            case MotionEvent.ACTION_UP:
                touchUp = true;
                // On a short tap the animation never ended, so the action fires here once.
                if (!animationEnded) {
                    finishTouch();
                }
                break;

            // ACTION_CANCEL (3) ends the hold cycle without firing the action.
            case MotionEvent.ACTION_CANCEL:
                touchUp = true;
                break;
        }
        return flag;
    }
}
