/*
 * On click, slides the activity to the portal. It passes true when a main tab is found, which is
 * checked first, and false when only a sub tab is found. If neither is found, it does nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

final class ToggleClickListener implements View.OnClickListener {
	final TransitionBarActivity activity;
	ToggleClickListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		if (TransitionBarActivity.findMainTabOf(activity) != null) {
            TransitionBarActivity.slideToPortal(activity, true);
        } else if (TransitionBarActivity.findSubTabOf(activity) != null) {
        	TransitionBarActivity.slideToPortal(activity, false);
        }
	}
}
