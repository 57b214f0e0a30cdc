/*
 * Edits three settings together (tone, bass and treble), all reporting to one shared listener. A
 * BYPASS/ON pair of buttons and two sliders from -6 to 6 drive them. Resume attaches the listener,
 * activates all three and applies them, in that order. Pause deactivates all three before
 * detaching the listener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class SoundSettingToneActivity extends SoundSettingBaseActivity {
	private final ValueChangeListener toneListener = new ToneChangeListener(this);

	public static void launch(BaseActivity transitActivity) {
		Intent intent = new Intent();
		intent.setClass(transitActivity, SoundSettingToneActivity.class);

		launch(transitActivity, intent, SoundExpSetting.toneSetting);
	}

	@Override
	protected final void onTransitionCreated() {
		super.onTransitionCreated();

		// The layout must be added before the radio group and sliders below can be found.
		inflateTransitionBar(R.layout.layout_soundexp_setting_tone);

		RadioGroup radioGroup = ((RadioGroup)findViewById(R.id.radiogroup));
		// BYPASSボタンを生成
		{
			TextView radioButton = (TextView)radioGroup.getChildAt(0);
			// The button labels are fixed strings rather than resources, so they are not
			// translated.
			radioButton.setText("BYPASS");
			radioButton.setId(0);
			radioButton.setOnTouchListener(new ToneResetTouchListener(this));
		}

		// ONボタンを生成
		{
			TextView radioButton = (TextView)radioGroup.getChildAt(1);
			radioButton.setText("ON");
			radioButton.setId(1);
			radioButton.setOnTouchListener(new ToneSwitchTouchListener(this));
		}

		// BASSシークバーを生成
		{
			SliderView sliderView = (SliderView)findViewById(R.id.seekbar_bass);
			// Bass and treble get the same range, -6 to 6.
			sliderView.setRange(-6, 6);
			sliderView.setListener(new ToneBassSeekListener(this));
		}

		// TREBLEシークバーを生成
		{
			SliderView sliderView = (SliderView)findViewById(R.id.seekbar_treble);
			sliderView.setRange(-6, 6);
			sliderView.setListener(new ToneTrebleSeekListener(this));
		}
	}

	@Override
	protected final void onTransitionResumed() {
		super.onTransitionResumed();

		SoundExpSetting.toneSetting.setListener(toneListener);
		SoundExpSetting.bassSetting.setListener(toneListener);
		SoundExpSetting.trebleSetting.setListener(toneListener);

		SoundExpSetting.toneSetting.setActive(true);
		SoundExpSetting.bassSetting.setActive(true);
		SoundExpSetting.trebleSetting.setActive(true);

		// Applied only after all three settings have the listener and are active.
		SoundExpSetting.toneSetting.applyChange();
		SoundExpSetting.bassSetting.applyChange();
		SoundExpSetting.trebleSetting.applyChange();
	}

	@Override
	protected final void onTransitionPaused() {
		SoundExpSetting.toneSetting.setActive(false);
		SoundExpSetting.bassSetting.setActive(false);
		SoundExpSetting.trebleSetting.setActive(false);
		SoundExpSetting.toneSetting.setListener(null);
		SoundExpSetting.bassSetting.setListener(null);
		SoundExpSetting.trebleSetting.setListener(null);

		super.onTransitionPaused();
	}
}
