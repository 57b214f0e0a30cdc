/*
 * Edits a setting whose first item is an off choice and whose remaining items are slider
 * positions. Slider index i maps to item i + 1. For example, a setting with 5 items gives a slider
 * from 0 to 3, labelled with item 1 at the minimum and item 4 at the maximum. On resume the
 * setting gets this screen's listener, is activated and is applied. On pause it is deactivated and
 * the listener is removed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class SoundSettingToggleAndSliderActivity extends SoundSettingBaseActivity {
	private String strOnLabel;

	/**
	 * Subclasses reuse the protected launch with their own class, so they share this intent
	 * layout.
	 */
	public static void launchWithLabel(BaseActivity transitActivity, SoundExpSetting settingItem, String strOnLabel) {
		launch(SoundSettingToggleAndSliderActivity.class, transitActivity, settingItem, strOnLabel);
	}

	/**
	 * The label for the on button travels in the intent under EXTRA_LABEL_ON. The setting id is
	 * added by the base launch.
	 */
	protected static void launch(Class clazz, BaseActivity transitActivity, SoundExpSetting settingItem, String strOnLabel) {
		Intent intent = new Intent();
		intent.setClass(transitActivity, clazz);
		intent.putExtra("EXTRA_LABEL_ON", strOnLabel);

		launch(transitActivity, intent, settingItem);
	}

	// 設定値に対応するスライダー位置を返す
	static int toSliderPosition(SoundSettingToggleAndSliderActivity activity, int value) {
		// A linear search over the slider items. A value found only in item 0, or in no item,
		// gives -1.
		int index;
		for (index = 0; index < activity.getSliderItemCount(); index++) {
			if (activity.getSliderItem(index).value == value) {
				return index;
			}
		}
		index = -1;
		return index;
	}

	// スライダー位置に対応する値を設定する
	static void applySliderValue(SoundSettingToggleAndSliderActivity activity, SoundExpSetting setting, int index) {
		// An out-of-range index, such as the -1 from toSliderPosition, changes nothing.
		if (index >= 0 && index < activity.getSliderItemCount()) {
			setting.applyValue(activity.getSliderItem(index).value);
		}
	}

	@Override
	protected final void onTransitionCreated() {
		super.onTransitionCreated();

		inflateTransitionBar(R.layout.layout_soundexp_setting_phasecontrolplus);

		// ONボタン用の項目名をセット
		strOnLabel = getStringParam("EXTRA_LABEL_ON");

		// トグルボタンを生成
		RadioGroup radioGroup = ((RadioGroup)findViewById(R.id.radiogroup));
		((TextView)findViewById(R.id.min_text)).setText(getSliderItem(0).label);
		((TextView)findViewById(R.id.max_text)).setText(getSliderItem(getSliderItemCount() - 1).label);

		// ボタン
		{
			TextView radioButton = (TextView)radioGroup.getChildAt(0);
			radioButton.setText(getSetting().getItem(0).label);
			// Ids 0 and 1 replace the layout's ids, so the two buttons are told apart by these
			// numbers.
			radioButton.setId(0);
			radioButton.setOnTouchListener(new ToggleTouchListener(this));
		}

		// ONボタン
		{
			TextView radioButton = (TextView)radioGroup.getChildAt(1);
			radioButton.setText(strOnLabel);
			radioButton.setId(1);
			radioButton.setOnTouchListener(new SliderTouchListener(this));
		}

		// スライダー
		{
			SliderView sliderView = (SliderView)findViewById(R.id.seekbar);
			// The slider spans 0 to the last slider index, matching the positions used by
			// toSliderPosition and applySliderValue.
			sliderView.setRange(0, getSliderItemCount() - 1, 0);
			sliderView.setListener(sliderListener);
		}
	}

	@Override
	protected void onTransitionResumed() {
		super.onTransitionResumed();
		SoundExpSetting item = getSetting();
		// The null check keeps a screen closed for an unknown id from touching a missing setting.
		if (item != null) {
			item.setListener(settingListener);
			item.setActive(true);
			item.applyChange();
		}

	}

	@Override
	protected void onTransitionPaused() {
		SoundExpSetting item = getSetting();
		if (item != null) {
			item.setActive(false);
			item.setListener(null);
		}
		
		super.onTransitionPaused();
	}

	private final ValueChangeListener settingListener = new ToggleSliderChangeListener(this);

	private SliderViewListener sliderListener = new SliderChangeListener(this);
	
	// 先頭の項目を除いたスライダー項目の数
	private int getSliderItemCount() {
		// One less than the setting's item count, because item 0 is the off choice. For example, 5
		// items give 4 slider positions.
		return getSetting().getItemCount() - 1;
	}
	
	protected void updateButtonTouch(boolean isOnButtonTouched) {
	}
	
	final int getFirstValueId() {
		return getSetting().getItem(0).value;
	}
	
	final SoundExpChoice getSliderItem(int index) {
		return getSetting().getItem(index + 1);
	}
}
