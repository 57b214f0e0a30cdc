/*
 * Controls one edge guide made of three views looked up by id: the body, a mask shown while this
 * guide is the pressed one, and an arrow shown while a section is set. A null section hides the
 * arrow and blocks both animations. animateIn and animateOut mirror each other, sliding from or to
 * an offset given as a fraction of the parent size while fading over 300 ms.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

final class GuideView {
    final TransitionBarActivity activity;
    final int guideViewId;
    final int maskViewId;
    final int arrowViewId;
    final float offsetX;
    final float offsetY;
    /**
     * The tab reached through this guide, or null; GuideController sets it and reads it back on
     * release.
     */
    PageGroup section;

    GuideView(TransitionBarActivity _owner, int _guideViewId, int _maskViewId, int _arrowViewId, float offX, float offY) {
        activity = _owner;
        section = null;
        guideViewId = _guideViewId;
        maskViewId = _maskViewId;
        arrowViewId = _arrowViewId;
        offsetX = offX;
        offsetY = offY;
    }

    final PageGroup getSection() {
        return section;
    }

    /**
     * Passing null hides the mask; otherwise the mask shows only on the guide that is that same
     * object.
     */
    void setMaskVisible(GuideView pressed) {
        View view = this.activity.findViewById(maskViewId);
        if (view != null)
            view.setVisibility(this == pressed ? View.VISIBLE : View.INVISIBLE);
    }
    void setSection(PageGroup _section) {
        this.section = _section;
        View view = this.activity.findViewById(arrowViewId);
        if (view != null)
            view.setVisibility(this.section == null ? View.INVISIBLE : View.VISIBLE);
    }

    boolean hasSection() {
        return this.section != null;
    }

    void applyBackground() {
        View view = this.activity.findViewById(guideViewId);
        if (view != null && section != null) {
            if (this.section != null)
                view.setBackgroundResource(this.section.backgroundRes);
            else
                view.setVisibility(View.INVISIBLE);
        }
    }

    void animateIn() {
        View view = this.activity.findViewById(guideViewId);
        // Skipping an already visible view stops a repeated call from restarting the slide-in;
        // clearing the old animation first drops one still running.
        if (this.section != null && view != null && view.getVisibility() != View.VISIBLE) {
            view.setAnimation(null);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, offsetX, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, offsetY, TranslateAnimation.RELATIVE_TO_SELF, 0.0f));
            set.addAnimation(new AlphaAnimation(0.0f, 1.0f));
            set.setDuration(300);
            view.startAnimation(set);
            view.setVisibility(View.VISIBLE);
        }
    }

    void animateOut() {
        View view = this.activity.findViewById(guideViewId);
        if (this.section != null && view != null && view.getVisibility() == View.VISIBLE) {
            view.setAnimation(null);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, offsetX, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, offsetY));
            set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
            set.setDuration(300);
            view.startAnimation(set);
            // Visibility is set at once while the animation plays, so the view ends hidden after
            // the fade.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
