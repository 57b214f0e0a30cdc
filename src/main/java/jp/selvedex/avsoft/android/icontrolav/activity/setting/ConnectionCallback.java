/*
 * Callback given to the reconnect in SettingActivity.changeDemoMode; when it completes, it asks
 * the activity to open product selection.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class ConnectionCallback implements SimpleCallback
{
	final SettingActivity activity;

	ConnectionCallback(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onComplete()
	{
		activity.requestProductSelect();
	}
}
