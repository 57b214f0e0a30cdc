/*
 * Shows the guides: every guide gets its background before any guide starts sliding in, so none
 * animates with a stale background.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

final class GuideHideTask
implements Runnable {
    final GuideController owner;

    GuideHideTask(GuideController _owner) {
        owner = _owner;
    }

    @Override
    public final void run() {
        for (GuideView it : owner.guides)
            it.applyBackground();
        for (GuideView it : owner.guides)
            it.animateIn();
    }
}
