/*
 * Reflects a reported value on the toggle-and-slider screen. The first value means off, and any
 * other value means a slider position.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class ToggleSliderChangeListener implements ValueChangeListener {

	final SoundSettingToggleAndSliderActivity activity;

	ToggleSliderChangeListener(SoundSettingToggleAndSliderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onValueChanged(SoundExpSetting slideSetting, int arg1, int value) {
		RadioGroup group = (RadioGroup) activity.findViewById(R.id.radiogroup);
		// Radio ids 0 and 1 are checked directly: 0 for the first value and 1 otherwise.
		group.check((value == activity.getFirstValueId()) ? 0 : 1);
		View manualChartView = activity.findViewById(R.id.manual);
		if (value != activity.getFirstValueId()) {
			SliderView seekbar = (SliderView) activity.findViewById(R.id.seekbar);
			TextView textView = (TextView) activity.findViewById(R.id.value);
			// The value is converted to a slider position, which both moves the seekbar and picks
			// the label. The manual panel is then shown and button touches are enabled.
			int position = SoundSettingToggleAndSliderActivity.toSliderPosition(activity, value);
			seekbar.setValue(position);
			textView.setText(activity.getSliderItem(position).label);
			manualChartView.setVisibility(View.VISIBLE);
			activity.updateButtonTouch(true);
		} else {
			manualChartView.setVisibility(View.INVISIBLE);
			activity.updateButtonTouch(false);
		}
	}
}
