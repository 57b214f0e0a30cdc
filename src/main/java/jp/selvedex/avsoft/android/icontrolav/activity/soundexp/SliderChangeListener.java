/*
 * Applies every slider position change to the activity's current setting through applySliderValue.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

final class SliderChangeListener implements SliderViewListener {

	final SoundSettingToggleAndSliderActivity activity;

	SliderChangeListener(SoundSettingToggleAndSliderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSliderUpdate(SliderView component, int position) {
		SoundExpSetting setting = activity.getSetting();
		// The activity may have no setting yet, and updates are dropped until it has one.
		if (setting != null) {
			SoundSettingToggleAndSliderActivity.applySliderValue(activity, setting, position);
		}
	}
}
