/*
 * Edits the preset x-curve setting with a single slider of seven positions, 0 to 6. On resume the
 * setting gets this screen's listener, is activated and is applied. On pause it is deactivated and
 * the listener is removed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Intent;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class SoundSettingXCurveActivity extends SoundSettingBaseActivity {
	private final ValueChangeListener curveListener = new XCurveValueListener(this);

	@Override
	protected final void onTransitionCreated() {
		super.onTransitionCreated();

		inflateTransitionBar(R.layout.layout_soundexp_setting_xcurve);

		SliderView sliderView = (SliderView)findViewById(R.id.seekbar);
		sliderView.setRange(0, 6, 0);
		sliderView.setListener(sliderListener);
	}

	@Override
	protected final void onTransitionResumed() {
		super.onTransitionResumed();

		SoundExpSetting item = getSetting();
		if (item != null) {
			item.setListener(curveListener);
			item.setActive(true);
			item.applyChange();
		}

	}

	@Override
	protected final void onTransitionPaused() {
		SoundExpSetting item = getSetting();
		if (item != null) {
			item.setActive(false);
			item.setListener(null);
		}
		
		super.onTransitionPaused();
	}

	private SliderViewListener sliderListener = new XCurveSeekListener(this);

	/**
	 * The setting is always xcurveSetting; no other setting can be passed.
	 */
	public static void launch(BaseActivity transitActivity) {
		Intent intent = new Intent();
		intent.setClass(transitActivity, SoundSettingXCurveActivity.class);

		launch(transitActivity, intent, SoundExpSetting.xcurveSetting);
	}

}
