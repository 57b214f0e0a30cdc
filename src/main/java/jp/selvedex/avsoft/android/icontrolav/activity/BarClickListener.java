/*
 * On any click, asks the owning TransitionBarActivity to clear its zone pop-over listeners; the
 * clicked view itself is ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

final class BarClickListener implements View.OnClickListener {
	final TransitionBarActivity activity;
	
	BarClickListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		activity.clearZonePopOverListeners();
	}
}
