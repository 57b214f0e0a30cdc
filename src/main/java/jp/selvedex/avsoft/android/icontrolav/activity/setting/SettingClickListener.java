/*
 * Click handler shared by the settings buttons. It compares the clicked view with each button
 * field on the activity and calls the matching method; product selection opens with manualMode
 * false.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import android.view.View;

final class SettingClickListener implements View.OnClickListener
{
	final SettingActivity activity;

	SettingClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		if (v == activity.inputEditButton) {
			// 入力セルの編集
			activity.openInputEdit();

		} else if (v == activity.selectProductButton) {
			activity.openSelectProduct(false);
		} else if (v == activity.versionInfoButton) {
			activity.openVersionInfo();
		} else if (v == activity.resetButton) {
			activity.showResetDialog();
		}

	}
}
