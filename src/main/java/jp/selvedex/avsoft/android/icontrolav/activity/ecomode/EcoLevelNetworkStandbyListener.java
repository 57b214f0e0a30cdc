/*
 * Handles the Off/On network standby radio group. On is stored as 1 in ecoLevels[ecoLevelIndex]
 * and passed to connectionManager.setNetworkStandby at once, while Off only calls
 * EcoLevelDetailActivity.confirmNetworkStandbyOff.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * ネットワークスタンバイ-ボタン押下リスナー
 */
final class EcoLevelNetworkStandbyListener implements RadioGroup.OnCheckedChangeListener {
	
	/** 親クラス */
	final EcoLevelDetailActivity	activity;

	/**
	 * ネットワークスタンバイ-ボタン押下リスナー コンストラクタ
	 * @param activity 親クラス
	 */
	EcoLevelNetworkStandbyListener(EcoLevelDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		int value = -1;
		
		switch (checkedId) {
		case R.id.RadioButtonOff:
			value = 0;
			break;
		case R.id.RadioButtonOn:
			value = 1;
			break;
		}
		
		if (-1 != value) {
			// Off neither stores nor sends here; it hands the activity to confirmNetworkStandbyOff
			// instead.
			if (0 == value) {
				EcoLevelDetailActivity.confirmNetworkStandbyOff(this.activity);
			} else {
				this.activity.appMemory.ecoLevels[this.activity.ecoLevelIndex].userSettingNetworkStandby = (byte)value;
				this.activity.connectionManager.setNetworkStandby(value);
			}
		}
	}

}
