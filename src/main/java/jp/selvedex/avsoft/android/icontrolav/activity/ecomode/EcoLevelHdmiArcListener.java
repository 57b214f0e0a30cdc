/*
 * Maps the Off/On radio choice to 0 or 1, stores it as the HDMI ARC value of
 * ecoLevels[ecoLevelIndex] in the parent activity, then passes it to connectionManager.setHdmiArc.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * HDMI ARC連係設定-ボタン押下リスナー
 */
final class EcoLevelHdmiArcListener implements RadioGroup.OnCheckedChangeListener {
	
	/** 親クラス */
	final EcoLevelDetailActivity	activity;

	/**
	 * HDMI ARC連係設定-ボタン押下リスナー コンストラクタ
	 * @param activity 親クラス
	 */
	EcoLevelHdmiArcListener(EcoLevelDetailActivity activity) {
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
		
		// Any other id, such as -1 from a cleared group, keeps the -1 marker, so nothing is
		// written or sent.
		if (-1 != value) {
			this.activity.appMemory.ecoLevels[this.activity.ecoLevelIndex].userSettingHdmiARC = (byte)value;
			this.activity.connectionManager.setHdmiArc(value);
		}
	}

}
