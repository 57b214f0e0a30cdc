/*
 * When the finger is lifted, sets the activity's setting to its first value, the one
 * ToggleSliderChangeListener shows as off. Touches are ignored while no setting exists.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.MotionEvent;
import android.view.View;

final class ToggleTouchListener implements View.OnTouchListener {
	
	final SoundSettingToggleAndSliderActivity activity;

	ToggleTouchListener(SoundSettingToggleAndSliderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		SoundExpSetting setting = activity.getSetting();
		if (event.getAction() == MotionEvent.ACTION_UP && setting != null) {
			setting.applyValue(activity.getFirstValueId());
		}
		// Every event is consumed.
		return true;
	}
}
