/*
 * On click, records pending transition 3 through the static setPendingTransition, then has the
 * owning activity navigate to SettingActivity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.setting.SettingActivity;

final class SettingsClickListener implements View.OnClickListener {
	final TransitionBarActivity activity;
	SettingsClickListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		TransitionBarActivity.setPendingTransition(3);
		activity.navigateTo(SettingActivity.class);
	}
}
