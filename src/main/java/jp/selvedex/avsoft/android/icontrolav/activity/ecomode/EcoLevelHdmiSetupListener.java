/*
 * Maps the Off/On radio choice to 0 or 1 and stores it as the HDMI setup value of
 * ecoLevels[ecoLevelIndex]. It then passes the value to connectionManager.setHdmiControl and has
 * the activity redraw its HDMI CEC, ARC and PQLS rows.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * HDMI連係設定-ボタン押下リスナー
 */
final class EcoLevelHdmiSetupListener implements RadioGroup.OnCheckedChangeListener {
	
	/** 親クラス */
	final EcoLevelDetailActivity	activity;
	
	/**
	 * HDMI連係設定-ボタン押下リスナー コンストラクタ
	 * @param activity 親クラス
	 */
	EcoLevelHdmiSetupListener(EcoLevelDetailActivity activity) {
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

		// Unmatched ids such as -1 skip the write, the call and the row refresh.
		if (-1 != value) {
			// HDMI連係設定の保存値更新
			this.activity.appMemory.ecoLevels[this.activity.ecoLevelIndex].userSettingHdmiSetup         = (byte)value;
			this.activity.connectionManager.setHdmiControl(value);
			
			// HDMI CEC制御/HDMI ARC/PQLS の行を再表示
			this.activity.refreshHdmiCecRow();
			this.activity.refreshHdmiArcRow();
			this.activity.refreshHdmiPqlsRow();
		}
	}
	
}
