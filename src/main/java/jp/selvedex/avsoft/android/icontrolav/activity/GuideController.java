/*
 * Drives the four edge guides used to swipe between tabs. updateGuides assigns each guide the
 * neighbouring tab it leads to. onPress, onMove and onRelease then track one touch: they show the
 * guides after a short delay, highlight the one the drag points at, and switch tabs on release.
 * The handled flag blocks further touches after a successful switch until updateGuides runs again.
 * The guides array is shared with GuideHideTask, which animates the guides in.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav2013.R;
import org.calmelin.collect.ObjectArray;

final class GuideController {
    final TransitionBarActivity owner;
    final GuideView[] guides;
    private final GuideView leftGuide;
    private final GuideView rightGuide;
    private final GuideView topGuide;
    private final GuideView bottomGuide;
    private GuideView pressedGuide;
    private final Runnable hideTask;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean handled;

    private GuideController(TransitionBarActivity _owner) {
        owner = _owner;
        // The last two arguments are the slide offsets, as fractions of the parent width and
        // height; each guide moves along one axis only, with opposite signs on opposite edges.
        leftGuide = new GuideView(_owner, R.id.guide_l, R.id.guide_l_mask, R.id.guide_l_arrow,  0.259375f,  0);
        rightGuide = new GuideView(_owner, R.id.guide_r, R.id.guide_r_mask, R.id.guide_r_arrow, -0.259375f,  0);
        topGuide = new GuideView(_owner, R.id.guide_t, R.id.guide_t_mask, R.id.guide_t_arrow, 0,  0.5102041f);
        bottomGuide = new GuideView(_owner, R.id.guide_b, R.id.guide_b_mask, R.id.guide_b_arrow, 0, -0.5102041f);
        guides = new GuideView[] {leftGuide, rightGuide, topGuide, bottomGuide};
        tracking = false;
        handled = false;
        hideTask = new GuideHideTask(this);
    }

    GuideController(TransitionBarActivity _owner, byte unused) {
        this(_owner);
    }

    private static PageGroup validSection(PageGroup section) {
        return section == null || !section.isEnabled() ? null : section;
    }
    /**
     * Returns null when the search for an enabled tab comes back to the current one, so that
     * direction shows no arrow.
     */
    private PageGroup nextSection(ObjectArray sections, PageGroup current, int delta) {
        PageGroup it = TransitionBarActivity.findEnabledTab(sections, current, delta);
        return it == current ? null : it;
    }
    public final void updateGuides() {
        this.hideGuides();
        this.handled = false;
        PageGroup current = TransitionBarActivity.findTabOf(this.owner);
        // With no valid main device, or with the current tab disabled, every guide is cleared; a
        // tab found in neither list leaves the sections as they were.
        if (!TransitionBarActivity.isMainDeviceValid() || current != null && !current.isEnabled()) {
            this.leftGuide.setSection(null);
            this.rightGuide.setSection(null);
            this.bottomGuide.setSection(null);
            this.topGuide.setSection(null);
        }
        else if (TransitionBarActivity.mainTabs.indexOf(current) >= 0) {
            // In the main row, step +1 feeds the left guide and -1 the right; top leads to the
            // remembered sub tab if enabled, and in the sub row bottom mirrors this with the main
            // tab.
            this.leftGuide.setSection(this.nextSection(TransitionBarActivity.mainTabs, current, 1));
            this.rightGuide.setSection(this.nextSection(TransitionBarActivity.mainTabs, current, -1));
            this.bottomGuide.setSection(null);
            this.topGuide.setSection(validSection(TransitionBarActivity.currentSubTab));
        }
        else if (TransitionBarActivity.subTabs.indexOf(current) >= 0) {
            this.leftGuide.setSection(this.nextSection(TransitionBarActivity.subTabs, current, 1));
            this.rightGuide.setSection(this.nextSection(TransitionBarActivity.subTabs, current, -1));
            this.bottomGuide.setSection(validSection(TransitionBarActivity.currentMainTab));
            this.topGuide.setSection(null);
        }

        // The area is made INVISIBLE unless at least one guide has a section.
        View area = this.owner.findViewById(R.id.guide_area);
        if (area != null) {
            boolean visible = false;
            for (GuideView it : this.guides)
                visible = visible || it.hasSection();
            area.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void onMove(float x, float y) {
        if (!handled && tracking) {
            float dx = this.downX - x;
            float dy = this.downY - y;
            // Under a squared distance of 1000, about 31.6 units, no guide is chosen; for example,
            // a move of (20, 20) gives 800. dx is downX minus x, so a drag to the right gives dx <
            // 0.
            if (dx * dx + dy * dy < 1000)
                pressedGuide = null;
            else {
                // Past the threshold the pending show task is cancelled, so guides not yet shown
                // stay hidden during a drag.
                owner.getHandler().removeCallbacks(hideTask);
                // The larger axis wins. For example, a press at (100, 100) now at (150, 110) gives
                // dx -50 and dy -10, so dx² 2500 beats dy² 100 and rightGuide is picked.
                if (dx * dx > dy * dy)
                    pressedGuide = (dx < 0 ? rightGuide : leftGuide);
                else
                    pressedGuide = (dy < 0 ? bottomGuide : topGuide);
            }

            for (GuideView it : this.guides)
                it.setMaskVisible(pressedGuide);
        }
    }

    public final void onPress(float x, float y, boolean delayHide) {
        if (!handled) {
            this.hideGuides();
            // Only with delayHide set are guides shown here, 100 ms after the press unless a drag
            // cancels it.
            if (!delayHide)
                ;
            else
                owner.getHandler().postDelayed(hideTask, 100);

            this.downX = x;
            this.downY = y;
            this.tracking = true;
            this.pressedGuide = null;
        }
    }

    public final void onRelease(float x, float y) {
        if (!handled && tracking) {
            this.owner.getHandler().removeCallbacks(hideTask);

            // Running onMove with the release point lets the final finger position, not the last
            // move event, decide the guide.
            onMove(x, y);
            this.tracking = false;
            // A release too close to the press point, or on a guide with no tab, slides any shown
            // guides back out.
            if (pressedGuide != null && pressedGuide.hasSection()) {
                if (pressedGuide == this.leftGuide) {
                    this.hideGuides();
                    // Left passes true and right false to switchToTab; handled is set only if the
                    // switch reports success, and otherwise the guides stay hidden without
                    // animating out.
                    if (this.owner.switchToTab(this.leftGuide.getSection(), true))
                        handled = true;
                }
                else if (pressedGuide == this.rightGuide) {
                    this.hideGuides();
                    if (this.owner.switchToTab(this.rightGuide.getSection(), false))
                        handled = true;
                }
                else if (pressedGuide == this.topGuide) {
                    this.hideGuides();
                    if (this.owner.transitionToSubTab())
                        handled = true;
                }
                else if (pressedGuide == this.bottomGuide) {
                    this.hideGuides();
                    if (this.owner.transitionToMainTab())
                        handled = true;
                }
                else
                    this.resetGuides();
            }
            else
                this.resetGuides();
        }
    }

    private void resetGuides() {
        for (GuideView it : this.guides)
            it.animateOut();
    }

    private void hideGuides() {
        // Unlike resetGuides, this hides at once: the pending show is cancelled, and running
        // animations are dropped before each view is made invisible.
        this.owner.getHandler().removeCallbacks(hideTask);
        this.pressedGuide = null;
        for (GuideView it : this.guides) {
            View view = it.activity.findViewById(it.guideViewId);
            if (view != null) {
                view.setAnimation(null);
                view.setVisibility(View.INVISIBLE);
            }
            it.setMaskVisible(null);
        }
    }
}
