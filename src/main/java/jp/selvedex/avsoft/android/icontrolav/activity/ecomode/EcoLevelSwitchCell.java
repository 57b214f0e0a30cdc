package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class EcoLevelSwitchCell {
	public View root;
	public TextView titleText;
	public RadioGroup radioGroup;
	public View disableCover;
	public RadioGroup.OnCheckedChangeListener checkedChangeListener;

	public boolean valid;
	
	final EcoLevelDetailActivity	activity;

	public EcoLevelSwitchCell(EcoLevelDetailActivity activity, View root) {
		this.activity = activity;
		this.root = root;
		if (null != this.root) {
			this.titleText = (TextView)root.findViewById(R.id.TextpEcomanagerSwitchCellTitle);
			this.radioGroup = (RadioGroup)root.findViewById(R.id.RadioGroupEcomanagerSwitch);
			this.disableCover = root.findViewById(R.id.ViewDisableEcoManagerSwitchCell);
		} else {
			this.titleText = null;
			this.radioGroup = null;
			this.disableCover = null;
		}
		// valid requires the root, title, radio group and overlay; checkedChangeListener is not
		// part of it.
		this.valid = false;
		if ((null != this.root) && (null != this.titleText) && (null != this.radioGroup) && (null != this.disableCover)) {
			this.valid = true;
		}
	}

	/**
	 * リスナーを一時的に外してチェックを解除する(変更通知を出さない)
	 */
	void clearRadio() {
		if (null != radioGroup) {
			// Detaching the listener first stops clearCheck from reaching onCheckedChanged and
			// sending a setting to the device.
			radioGroup.setOnCheckedChangeListener(null);
			radioGroup.clearCheck();
			radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		}
	}

	/**
	 * リスナーを一時的に外して指定ボタンをチェックする(変更通知を出さない)
	 */
	void selectRadio(int checkedId) {
		if (null != radioGroup) {
			// Same detach, check and reattach order as clearCheck; reattaching restores whatever
			// setCheckedChangeListener last stored.
			radioGroup.setOnCheckedChangeListener(null);
			radioGroup.check(checkedId);
			radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		}
	}

	/**
	 * チェック変更リスナーを設定する
	 */
	void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
		// Stored even without a radio group, so clearRadio and selectRadio reattach the same listener.
		checkedChangeListener = listener;
		if (null != radioGroup) {
			radioGroup.setOnCheckedChangeListener(listener);
		}
	}

}
