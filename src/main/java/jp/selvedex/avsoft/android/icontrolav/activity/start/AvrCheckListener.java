/*
 * Reacts to the AVR check box being toggled. It copies the new state into the AVR category's ready
 * flag, saves the category info, then refreshes the OK button.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import android.widget.CompoundButton;

final class AvrCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final StartingActivity activity;
	
	AvrCheckListener(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.avrMemory.ready = isChecked;
		activity.appMemory.saveCategoryInfo(activity.appContext);
		activity.updateOkButton();
	}
	
}
