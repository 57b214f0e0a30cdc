/*
 * Applies each slider value to whichever setting the activity currently returns and logs it; while
 * getSetting returns null, updates are dropped without logging.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.util.Log;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

final class XCurveSeekListener implements SliderViewListener {
	
	final SoundSettingXCurveActivity activity;
	
	XCurveSeekListener(SoundSettingXCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSliderUpdate(SliderView view, int value) {
		SoundExpSetting setting = activity.getSetting();
		if (setting != null) {
			setting.applyValue(value);
			Log.d("pioneer", "onSeekListener=" + value);
		}
	}
}
