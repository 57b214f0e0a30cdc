/*
 * Tapping the BDP label flips the BDP check box, so any change listener still attached to the box
 * runs as if the box itself had been tapped.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.view.View;

final class BdpLabelClickListener implements View.OnClickListener {
	
	final StartingActivity activity;
	
	BdpLabelClickListener(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// 状態を逆転させる
		boolean checked = activity.bdpCheckBox.isChecked();
		activity.bdpCheckBox.setChecked(!checked);
	}

}
