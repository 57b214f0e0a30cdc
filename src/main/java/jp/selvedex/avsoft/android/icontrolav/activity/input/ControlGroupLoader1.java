/*
 * Builds animation group 1 of the playback keys from the views at keyViewIds 1 and 4, both without
 * repeat. It stores the group in keyHolders[1] and starts it. Nothing happens when keyHolders is
 * null.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.CachedView;
import jp.selvedex.avsoft.android.icontrolav.common.ViewAnimationGroup;

final class ControlGroupLoader1 implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    ControlGroupLoader1(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        if (owner.keyHolders != null) {
            // The group shares one context and root view, and each entry drives the background
            // level of one key view.
            CachedView[] cachedViews = new CachedView[2];
            cachedViews[0] = new LevelBackgroundButton(owner, owner.keyViewIds[1], false);
            cachedViews[1] = new LevelBackgroundButton(owner, owner.keyViewIds[4], false);
            owner.keyHolders[1] = new ViewAnimationGroup(context, view, cachedViews);
            owner.keyHolders[1].start();
        }
    }
}
