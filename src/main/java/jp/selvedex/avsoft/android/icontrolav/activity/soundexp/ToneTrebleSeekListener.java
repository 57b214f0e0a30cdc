/*
 * Passes each slider update straight to the shared static trebleSetting through applyValue; the
 * activity and slider view arguments go unused.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

final class ToneTrebleSeekListener implements SliderViewListener {
	
	final SoundSettingToneActivity activity;
	
	ToneTrebleSeekListener(SoundSettingToneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSliderUpdate(SliderView view, int value) {
		SoundExpSetting.trebleSetting.applyValue(value);
	}
}
