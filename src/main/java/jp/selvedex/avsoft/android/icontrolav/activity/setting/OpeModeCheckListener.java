/*
 * Maps the checked radio id to operation mode 0 for expert or 1 for basic and sends it. It then
 * posts operationModeRunnable so the mode is read back 1200 ms later. An id matching neither
 * button sends nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import android.widget.RadioGroup;

final class OpeModeCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final SettingActivity activity;

	OpeModeCheckListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		int operationMode = -1;
		if (checkedId == activity.expertModeId) {
			operationMode = 0;
		} else if (checkedId == activity.basicModeId) {
			operationMode = 1;
		}
		if (-1 != operationMode) {
			activity.connectionManager.setOperationMode(operationMode);
			// 時間を置いて操作モードを再取得
			activity.handler.postDelayed(activity.operationModeRunnable, 1200L);
		}
	}
}
