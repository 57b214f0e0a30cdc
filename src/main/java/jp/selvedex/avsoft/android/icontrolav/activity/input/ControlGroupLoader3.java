/*
 * Builds animation group 3 from the views at keyViewIds 3 and 6, both without repeat. It stores
 * the group in keyHolders[3] and starts it. Nothing is built when keyHolders is null.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.CachedView;
import jp.selvedex.avsoft.android.icontrolav.common.ViewAnimationGroup;

final class ControlGroupLoader3 implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    ControlGroupLoader3(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        if (owner.keyHolders != null) {
            // An index into keyViewIds beyond its length would throw here.
            CachedView[] cachedViews = new CachedView[2];
            cachedViews[0] = new LevelBackgroundButton(owner, owner.keyViewIds[3], false);
            cachedViews[1] = new LevelBackgroundButton(owner, owner.keyViewIds[6], false);
            owner.keyHolders[3] = new ViewAnimationGroup(context, view, cachedViews);
            owner.keyHolders[3].start();
        }
    }
}
