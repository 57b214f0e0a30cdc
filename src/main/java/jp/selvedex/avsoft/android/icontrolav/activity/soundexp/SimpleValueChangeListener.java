/*
 * Mirrors a value reported for the setting into its radio group without sending it back to the
 * receiver.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class SimpleValueChangeListener implements ValueChangeListener {
	final SoundExpSimpleHelper helper;

	SimpleValueChangeListener(SoundExpSimpleHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public final void onValueChanged(SoundExpSetting config, int id, int value) {
		AppLog.debug("iControlAV", "onchangebycommand");
		RadioGroup radioGroup = helper.getRadioGroup();
		int ch = radioGroup.getCheckedRadioButtonId();
		// The button for this value is already checked, so there is nothing to do.
		if (ch == SoundSettingSimpleActivity.toRadioId(helper.soundExp, value)) {
			return;
		}
		AppLog.debug("iControlAV", "onchangebycommand 2");
		// Detaching the radio listener stops RadioSelectionListener from treating this
		// programmatic check as a user choice and sending it back through applyValue. The listener
		// is reattached right after.
		radioGroup.setOnCheckedChangeListener(null);
		radioGroup.check(SoundSettingSimpleActivity.toRadioId(helper.soundExp, value));
		radioGroup.setOnCheckedChangeListener(helper.radioListener);
		helper.activity.refreshSelection();
	}
}
