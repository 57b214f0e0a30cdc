/*
 * Finds the zone number behind the checked radio item in activity.zoneMap, sends it as the
 * external play zone, and posts playZoneRunnable to read it back after 1200 ms. The value 4 marks
 * an empty map slot or an unmatched id, and nothing is sent for it. For example, zoneMap {0, 1, 4,
 * 4} with radioitem_2 gives 4.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class PlayZoneCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final SettingActivity activity;

	PlayZoneCheckListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		int playZone = 4;
		switch (checkedId) {
			case R.id.radioitem_0:
				playZone = activity.zoneMap[0];
				break;
			case R.id.radioitem_1:
				playZone = activity.zoneMap[1];
				break;
			case R.id.radioitem_2:
				playZone = activity.zoneMap[2];
				break;
			case R.id.radioitem_3:
				playZone = activity.zoneMap[3];
				break;
		}

		if (4 != playZone) {
			activity.connectionManager.setExternalPlayZone(playZone);
			// 時間を置いてPlayゾーンの状態を再取得
			activity.handler.postDelayed(activity.playZoneRunnable, 1200L);
		}
	}
}
