package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import android.widget.RadioGroup;

/**
 * RadioButtonのリスナ
 */
final class DemoModeCheckListener implements RadioGroup.OnCheckedChangeListener
{

	final SettingActivity activity;
	
	DemoModeCheckListener(SettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Any id other than demoOnId counts as OFF. Nothing is sent when the choice already
		// matches appMemory.demoMode.
		boolean isOn = (activity.demoOnId == checkedId) ? true : false;

		//DEMO ON/OFF時の通信・遷移処理
		if (isOn != activity.appMemory.demoMode) {
			activity.changeDemoMode(isOn);
		}
	}
}
