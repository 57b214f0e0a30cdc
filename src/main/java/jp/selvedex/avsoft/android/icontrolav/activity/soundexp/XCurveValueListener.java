/*
 * Mirrors a setting's new value onto the activity's seekbar and value label; the setting and id
 * arguments are ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class XCurveValueListener implements ValueChangeListener {
	
	final SoundSettingXCurveActivity activity;
	
	XCurveValueListener(SoundSettingXCurveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onValueChanged(SoundExpSetting setting, int id, int value) {
		SliderView seekView = (SliderView) activity.findViewById(R.id.seekbar);
		
		TextView value2 = (TextView) activity.findViewById(R.id.value);
		seekView.setValue(value);
		// Zero reads OFF; other values show value times -0.5, so 3 shows -1.5 and -4 shows 2.0.
		if (value == 0) {
			value2.setText("OFF");
		} else {
			value2.setText(""+value*-0.5F);
		}
	}
}
