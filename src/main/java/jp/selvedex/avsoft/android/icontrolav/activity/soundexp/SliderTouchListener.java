/*
 * When the finger is lifted, reads the seekbar's current value and applies it to the activity's
 * setting. The release is ignored when no setting exists.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.MotionEvent;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class SliderTouchListener implements View.OnTouchListener {

	final SoundSettingToggleAndSliderActivity activity;

	SliderTouchListener(SoundSettingToggleAndSliderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		SoundExpSetting setting = activity.getSetting();

		if (event.getAction() == MotionEvent.ACTION_UP && setting != null) {
			SliderView seekBar = (SliderView) activity.findViewById(R.id.seekbar);
			SoundSettingToggleAndSliderActivity.applySliderValue(activity, setting, seekBar.getValue());
		}
		// Returning true consumes every event, including ACTION_DOWN and ACTION_MOVE, so the
		// touched view does not also handle it in its own onTouchEvent.
		return true;
	}
}
