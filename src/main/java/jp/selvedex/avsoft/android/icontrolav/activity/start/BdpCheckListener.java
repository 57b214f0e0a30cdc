/*
 * Reacts to the BDP check box being toggled. It copies the new state into the BDP category's ready
 * flag, saves the category info, then refreshes the OK button.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.widget.CompoundButton;

final class BdpCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final StartingActivity activity;
	
	BdpCheckListener(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.bdpMemory.ready = isChecked;
		activity.appMemory.saveCategoryInfo(activity.appContext);
		activity.updateOkButton();
	}
	
}
