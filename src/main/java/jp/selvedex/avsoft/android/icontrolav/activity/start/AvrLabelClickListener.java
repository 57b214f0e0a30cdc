/*
 * Tapping the AVR label flips the AVR check box, so any change listener still attached to the box
 * runs as if the box itself had been tapped.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.view.View;

final class AvrLabelClickListener implements View.OnClickListener {
	
	final StartingActivity activity;
	
	AvrLabelClickListener(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 状態を逆転させる
		boolean checked = activity.avrCheckBox.isChecked();
		activity.avrCheckBox.setChecked(!checked);
	}

}
