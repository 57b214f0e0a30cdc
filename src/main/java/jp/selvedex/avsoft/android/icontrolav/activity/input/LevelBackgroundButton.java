/*
 * A key view in a ViewAnimationGroup. Binding shows the pressed level, and unbinding restores the
 * resting level and can reschedule the line scrolling.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.CachedView;

final class LevelBackgroundButton extends CachedView {
    final PlaybackPanel owner;
    private final boolean repeat;

    LevelBackgroundButton(PlaybackPanel panelView, int viewId, boolean repeat) {
        super(viewId);
        owner = panelView;
        this.repeat = repeat;
    }

    @Override
    public final void onBind(View view) {
        // 0 is View.VISIBLE, so hidden keys keep their background.
        if (view.getVisibility() == 0) {
            view.getBackground().setLevel(owner.getKeyLevel());
        }
    }

    @Override
    public final void onUnbind(View view) {
        int viewId = (Integer) view.getTag();

        // Tags 3 and 7 (volume up and down in KeyClickListener) rest at level 0 when the mode is
        // enabled and at level 4 otherwise. All other keys rest at 0.
        if (viewId == 3 || viewId == 7) {
            if (owner.isModeEnabled()) {
                view.getBackground().setLevel(0);
            } else {
                view.getBackground().setLevel(4);
            }
        } else {
            view.getBackground().setLevel(0);
        }

        if (repeat) {
            // Removing first keeps a single pending restart, so a new unbind pushes it back to 500
            // ms from now.
            owner.handler.removeCallbacks(owner.scrollRunnable);
            owner.handler.postDelayed(owner.scrollRunnable, 500L);
        }
    }
}
