/*
 * Binds one setting to one row of the simple settings screen. refresh builds the row's radio
 * buttons from the setting's items, RadioSelectionListener sends the user's choices, and
 * SimpleValueChangeListener mirrors reported values back. setListening attaches and detaches that
 * callback together with the setting's activation.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class SoundExpSimpleHelper {
	
	final SoundSettingSimpleActivity activity;
	private final ValueChangeListener callback;
	final RadioGroup.OnCheckedChangeListener radioListener;
	final RadioGroupLayout config;
	final SoundExpSetting soundExp;

	SoundExpSimpleHelper(SoundSettingSimpleActivity activity, RadioGroupLayout config,
			SoundExpSetting soundExp) {
		super();
		this.activity = activity;
		callback = new SimpleValueChangeListener(this);
		radioListener = new RadioSelectionListener(this);
		this.config = config;
		this.soundExp = soundExp;
	}

	final RadioGroup getRadioGroup() {
		// The row layout is looked up first because every row's radio group shares the id
		// radiogroup.
		ViewGroup radioGroupLayout = (ViewGroup) activity.findViewById(config.groupLayoutId);
		RadioGroup radioGroup = (RadioGroup) radioGroupLayout.findViewById(R.id.radiogroup);
		return radioGroup;
	}

	final void updateSelectionVisibility() {
		// Only rows with a positive overlayId have an overlay. It is shown when the first row's
		// first radio item is checked, whichever row this helper owns.
		if (config.overlayId > 0) {
			View targetingChartView = activity.findViewById(config.overlayId);
			if (targetingChartView == null) {
				return;
			}
			RadioGroup firstRadioGroup = activity.rows[0].getRadioGroup();
			if (firstRadioGroup == null) {
				return;
			}
			if (firstRadioGroup.getCheckedRadioButtonId() == SoundSettingSimpleActivity.radioItemIds[0]) {
				targetingChartView.setVisibility(View.VISIBLE);
			} else {
				targetingChartView.setVisibility(View.INVISIBLE);
			}
		}
	}

	final void setListening(boolean val) {
		// The setting is deactivated before its listener is cleared, and the listener is set
		// before activation, so the callback is attached for the whole active period.
		if (!val) {
			soundExp.setActive(false);
			soundExp.setListener(null);
		} else {
			soundExp.setListener(callback);
			soundExp.setActive(true);
		}
	}


	final void refresh() {
		final SoundExpSetting soundExp = this.soundExp;
		if (!soundExp.isSupported()) {
			activity.findViewById(config.rowId).setVisibility(View.GONE);
			return;
		}
		
		activity.findViewById(config.rowId).setVisibility(View.VISIBLE);

		TextView textView = (TextView) activity.findViewById(config.labelId);
		textView.setText(soundExp.getLabel(activity.getResources()));

		LayoutInflater inflater = activity.getLayoutInflater();
		ViewGroup radioGroupLayout = (ViewGroup) activity.findViewById(config.groupLayoutId);
		int itemCount = soundExp.getItemCount();
		// Old buttons are removed so that repeated refreshes do not stack groups. The layout is
		// picked by item count: for example, three items inflate layoutIds[3].
		radioGroupLayout.removeAllViews();
		inflater.inflate(SoundSettingSimpleActivity.layoutIds[itemCount], radioGroupLayout);

		RadioGroup radioGroup = (RadioGroup) radioGroupLayout.findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(radioListener);

		for (int i = 0; i < itemCount; i++) {
			TextView tv = (TextView) radioGroup.findViewById(SoundSettingSimpleActivity.radioItemIds[i]);
			tv.setText(soundExp.getItem(i).label);
		}

		View targetingChartView = activity.findViewById(config.overlayId);
		if (targetingChartView != null) {
			targetingChartView.setOnTouchListener(SoundSettingSimpleActivity.touchListener);
		}

		updateSelectionVisibility();
	}
}
