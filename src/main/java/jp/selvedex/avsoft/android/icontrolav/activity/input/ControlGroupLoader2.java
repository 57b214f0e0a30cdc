/*
 * Builds animation group 2 from the views at keyViewIds 2, 5 and 8, all without repeat. It stores
 * the group in keyHolders[2] and starts it at once. The run is skipped when keyHolders is null.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.CachedView;
import jp.selvedex.avsoft.android.icontrolav.common.ViewAnimationGroup;

final class ControlGroupLoader2 implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    ControlGroupLoader2(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        if (owner.keyHolders != null) {
            // Three entries here, against two in groups 1 and 3 and one in group 4.
            CachedView[] cachedViews = new CachedView[3];
            cachedViews[0] = new LevelBackgroundButton(owner, owner.keyViewIds[2], false);
            cachedViews[1] = new LevelBackgroundButton(owner, owner.keyViewIds[5], false);
            cachedViews[2] = new LevelBackgroundButton(owner, owner.keyViewIds[8], false);
            owner.keyHolders[2] = new ViewAnimationGroup(context, view, cachedViews);
            owner.keyHolders[2].start();
        }
    }
}
