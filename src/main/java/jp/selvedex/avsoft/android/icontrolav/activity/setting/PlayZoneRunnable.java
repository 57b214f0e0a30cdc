/*
 * Delayed task that requests the external play zone; onPlayZoneUpdated and onPause remove it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

final class PlayZoneRunnable implements Runnable
{
	final SettingActivity activity;

	PlayZoneRunnable(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		// Playゾーン取得
		activity.connectionManager.getExternalPlayZone();
	}
}
