/*
 * Picks a tab from a fling's vertical velocity and asks the activity, through the touch listener,
 * to show it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GuideGestureListener
extends GestureDetector.SimpleOnGestureListener {
    final GuideFlingTouchListener owner;

    GuideGestureListener(GuideFlingTouchListener _owner) {
        owner = _owner;
    }

    /**
     * Claiming the down event lets the rest of the gesture arrive, so onFling can fire.
     */
    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Positive velocityY, a downward fling, returns to the main tab; anything else, including 0,
     * shows the sub tab. velocityX is never read.
     */
    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return velocityY > 0 ? owner.activity.showTabBackward(TransitionBarActivity.currentMainTab) : owner.activity.showTab(TransitionBarActivity.currentSubTab);
    }
}
