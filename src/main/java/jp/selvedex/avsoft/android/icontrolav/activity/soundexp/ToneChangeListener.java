/*
 * Redraws the tone screen whenever a change is reported. It reads toneSetting, bassSetting and
 * trebleSetting directly rather than the callback arguments.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class ToneChangeListener implements ValueChangeListener {
	final SoundSettingToneActivity activity;

	ToneChangeListener(SoundSettingToneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onValueChanged(SoundExpSetting config, int firstValueId, int newValue) {
		// The tone value is used directly as the id of the radio button to check.
		int toneValue = SoundExpSetting.toneSetting.getValue();
		((RadioGroup) activity.findViewById(R.id.radiogroup)).check(toneValue);

		// Tone value 0 hides the bass and treble groups. Any other value shows them and syncs each
		// slider and its text to the current level.
		if (toneValue == 0) {
			activity.findViewById(R.id.grp_bass).setVisibility(View.INVISIBLE);
			activity.findViewById(R.id.grp_treble).setVisibility(View.INVISIBLE);
		} else {
			activity.findViewById(R.id.grp_bass).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.grp_treble).setVisibility(View.VISIBLE);

			((SliderView) activity.findViewById(R.id.seekbar_bass)).setValue(
					SoundExpSetting.bassSetting.getValue());
			((SliderView) activity.findViewById(R.id.seekbar_treble)).setValue(
					SoundExpSetting.trebleSetting.getValue());

			((TextView) activity.findViewById(R.id.value_bass)).setText(
					"" + SoundExpSetting.bassSetting.getValue());
			((TextView) activity.findViewById(R.id.value_treble)).setText(
					"" + SoundExpSetting.trebleSetting.getValue());
		}
	}
}
