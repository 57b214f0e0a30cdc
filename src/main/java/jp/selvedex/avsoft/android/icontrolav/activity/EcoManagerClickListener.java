/*
 * On click, records pending transition 3 through the static setPendingTransition, then has the
 * owning activity navigate to EcoManagerActivity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.ecomode.EcoManagerActivity;

final class EcoManagerClickListener implements View.OnClickListener {
	final TransitionBarActivity activity;
	EcoManagerClickListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		TransitionBarActivity.setPendingTransition(3);
		activity.navigateTo(EcoManagerActivity.class);
	}
}
