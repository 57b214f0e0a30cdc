/*
 * Builds animation group 4 from the single view at keyViewIds[7] and stores it in keyHolders[4].
 * That view is the only one created with repeat set, so each unbind of it schedules
 * scrollRunnable.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.CachedView;
import jp.selvedex.avsoft.android.icontrolav.common.ViewAnimationGroup;

final class ControlGroupLoader4 implements Runnable {
    final PlaybackPanel owner;
    private final Context context;
    private final View view;

    ControlGroupLoader4(PlaybackPanel panelView, Context context, View view) {
        owner = panelView;
        this.context = context;
        this.view = view;
    }

    @Override
    public final void run() {
        if (owner.keyHolders != null) {
            // With repeat true, LevelBackgroundButton.onUnbind reposts scrollRunnable with a 500
            // ms delay.
            CachedView cachedview = new LevelBackgroundButton(owner, owner.keyViewIds[7], true);
            owner.keyHolders[4] = new ViewAnimationGroup(context, view, cachedview);
            owner.keyHolders[4].start();
        }
    }
}
