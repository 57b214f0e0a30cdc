/*
 * Turns a user's radio choice into a device request. The checked view id is mapped to an item
 * index, that item's value is passed to the setting's applyValue, and the activity then refreshes
 * its selection display.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.widget.RadioGroup;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
	final SoundExpSimpleHelper helper;

	RadioSelectionListener(SoundExpSimpleHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		AppLog.debug("iControlAV", "oncheckedchanged");
		helper.soundExp.applyValue(helper.soundExp.getItem(
				SoundSettingSimpleActivity.toItemIndex(checkedId)).value);
		helper.activity.refreshSelection();
	}
}
