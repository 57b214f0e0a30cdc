/*
 * Touch handler for the tone switch: lifting a finger on an unchecked switch applies tone setting
 * value 1, while touches on a checked switch change nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

final class ToneSwitchTouchListener implements View.OnTouchListener {
	
	final SoundSettingToneActivity activity;
	
	ToneSwitchTouchListener(SoundSettingToneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			CompoundButton switchView = (CompoundButton) v;
			if (!switchView.isChecked()) {
				SoundExpSetting.toneSetting.applyValue(1);
			}
		}
		// Returning true consumes every event, so the switch never toggles itself on touch.
		return true;
	}
}
