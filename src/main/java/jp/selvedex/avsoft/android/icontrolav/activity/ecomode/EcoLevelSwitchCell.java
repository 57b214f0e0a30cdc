package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class EcoLevelSwitchCell {
	public View root;
	public TextView title;
	public RadioGroup radioGroup;
	public View disabledOverlay;
	public RadioGroup.OnCheckedChangeListener checkListener;

	public boolean ready;
	
	final EcoLevelDetailActivity	activity;

	public EcoLevelSwitchCell(EcoLevelDetailActivity activity, View root) {
		this.activity = activity;
		this.root = root;
		if (null != this.root) {
			this.title = (TextView)root.findViewById(R.id.TextpEcomanagerSwitchCellTitle);
			this.radioGroup = (RadioGroup)root.findViewById(R.id.RadioGroupEcomanagerSwitch);
			this.disabledOverlay = root.findViewById(R.id.ViewDisableEcoManagerSwitchCell);
		} else {
			this.title = null;
			this.radioGroup = null;
			this.disabledOverlay = null;
		}
		// ready requires the root, title, radio group and overlay; checkListener is not part of
		// it.
		this.ready = false;
		if ((null != this.root) && (null != this.title) && (null != this.radioGroup) && (null != this.disabledOverlay)) {
			this.ready = true;
		}
	}

	/**
	 * リスナーを一時的に外してチェックを解除する(変更通知を出さない)
	 */
	static void clearCheck(EcoLevelSwitchCell cell) {
		if (null != cell.radioGroup) {
			// Detaching the listener first stops clearCheck from reaching onCheckedChanged and
			// sending a setting to the device.
			cell.radioGroup.setOnCheckedChangeListener(null);
			cell.radioGroup.clearCheck();
			cell.radioGroup.setOnCheckedChangeListener(cell.checkListener);
		}
	}

	/**
	 * リスナーを一時的に外して指定ボタンをチェックする(変更通知を出さない)
	 */
	static void check(EcoLevelSwitchCell cell, int checkedId) {
		if (null != cell.radioGroup) {
			// Same detach, check and reattach order as clearCheck; reattaching restores whatever
			// setCheckListener last stored.
			cell.radioGroup.setOnCheckedChangeListener(null);
			cell.radioGroup.check(checkedId);
			cell.radioGroup.setOnCheckedChangeListener(cell.checkListener);
		}
	}

	/**
	 * チェック変更リスナーを設定する
	 */
	static void setCheckListener(EcoLevelSwitchCell cell, RadioGroup.OnCheckedChangeListener listener) {
		// Stored even without a radio group, so clearCheck and check reattach the same listener.
		cell.checkListener = listener;
		if (null != cell.radioGroup) {
			cell.radioGroup.setOnCheckedChangeListener(listener);
		}
	}

}
