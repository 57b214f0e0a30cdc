/*
 * Turns a tap in the HDMI output group into 0 for Main or 1 for HDZONE and sends it. It then posts
 * hdmiRunnable to read the assignment back after 1200 ms. Any other id, such as -1 from a cleared
 * group, sends nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import android.widget.RadioGroup;

final class HdmiCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final SettingActivity activity;

	HdmiCheckListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		int hdmiOut = -1;
		if (checkedId == activity.hdmiMainId) {
			hdmiOut = 0;
		} else if (checkedId == activity.hdmiZoneId) {
			hdmiOut = 1;
		}
		if (-1 != hdmiOut) {
			activity.connectionManager.setHdmiOutAssign(hdmiOut);
			// 時間を置いてH.D.M.I. OUTの状態を再取得
			activity.handler.postDelayed(activity.hdmiRunnable, 1200L);
		}
	}
}
