/*
 * Bridges the activity's view-mode radio group to its per-mode listeners: views are looked up
 * through the activity, and each check change is routed by button id to the matching listener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav.common.CheckedButtonGroup;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * checkedButtonGroupのclickリスナのクラス
 */
final class ControlCheckListener extends CheckedButtonGroup {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 */
	ControlCheckListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public View findView(int id) {
		return activity.findViewById(id);
	}

	@Override
	public void onButtonChecked(CompoundButton button, boolean isChecked) {
		// Only a newly checked button triggers the activity's update runnable; unchecked events
		// skip it but are still forwarded below, and an unknown id is ignored after that point.
		if (isChecked) {
			activity.updateRunnable.run();
		}
		switch (button.getId()) {
		case R.id.radio_item_physics:
			activity.physicsChecked.onCheckedChanged(button, isChecked);
			break;
		case R.id.radio_item_lineup:
			activity.lineupChecked.onCheckedChanged(button, isChecked);
			break;
		case R.id.listMode:
			activity.listModeChecked.onCheckedChanged(button, isChecked);
			break;
		}
	}
}
