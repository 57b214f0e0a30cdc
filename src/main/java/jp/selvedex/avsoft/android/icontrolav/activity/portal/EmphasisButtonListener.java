/*
 * Opens screen 18 through Fy13PortalActivity.openScreen on each click, using the activity stored
 * at construction.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.view.View;

final class EmphasisButtonListener implements View.OnClickListener {
	final Fy13PortalActivity activity;

	EmphasisButtonListener(Fy13PortalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Fy13PortalActivity.openScreen(activity, 18);
	}
}
