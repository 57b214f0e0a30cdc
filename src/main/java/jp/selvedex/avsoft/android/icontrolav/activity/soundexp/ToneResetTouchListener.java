/*
 * When the finger is lifted over an unchecked button, applies tone value 0. The view must be a
 * CompoundButton.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

final class ToneResetTouchListener implements View.OnTouchListener {

	final SoundSettingToneActivity activity;
	
	ToneResetTouchListener(SoundSettingToneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && !((CompoundButton) v).isChecked()) {
			SoundExpSetting.toneSetting.applyValue(0);
		}

		// Consuming every event keeps the button from toggling itself.
		return true;
	}
}
