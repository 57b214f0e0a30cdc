/*
 * Shows or hides the activity's progress indicator and records the requested state in
 * progressShown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class ControlVisibilityListener implements LoadingListener {
    final InputControlActivity owner;

    ControlVisibilityListener(InputControlActivity activity) {
        owner = activity;
    }

    @Override
    public final void setLoading(boolean flag) {
        // Recorded even when there is no indicator view, so the state is kept.
        owner.progressShown = flag;
        if (owner.progressIndicator != null) {
            int vis = flag ? View.VISIBLE : View.GONE;
            // setVisibility is called only when the visibility actually changes.
            if (vis != owner.progressIndicator.getVisibility()) {
                owner.progressIndicator.setVisibility(vis);
            }
        }
    }
}
