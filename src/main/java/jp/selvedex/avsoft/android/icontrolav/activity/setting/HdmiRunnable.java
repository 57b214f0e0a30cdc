/*
 * Delayed task that asks the device for its HDMI output assignment; onHdmiOutAssignUpdated removes
 * it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

final class HdmiRunnable implements Runnable
{
	final SettingActivity activity;

	HdmiRunnable(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// H.D.M.I. OUTの状態取得
		activity.connectionManager.getHdmiOutAssign();
	}
}
