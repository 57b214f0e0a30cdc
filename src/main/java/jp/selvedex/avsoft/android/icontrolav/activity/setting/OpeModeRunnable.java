/*
 * Delayed task that requests the operation mode; onOperationModeUpdated and onPause remove it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

final class OpeModeRunnable implements Runnable
{
	final SettingActivity activity;

	OpeModeRunnable(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// 操作モード取得
		activity.connectionManager.getOperationMode();
	}
}
