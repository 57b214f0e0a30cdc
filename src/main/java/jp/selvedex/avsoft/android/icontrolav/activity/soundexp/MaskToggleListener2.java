/*
 * Switches the sound screen into list mode when the toggle is checked and out of it when
 * unchecked, hiding the mask view first on the way in.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class MaskToggleListener2 implements CompoundButton.OnCheckedChangeListener {
	final SoundExpActivity activity;
	MaskToggleListener2(SoundExpActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.findViewById(R.id.mask).setVisibility(View.GONE);
			SoundExpActivity.enterListMode(activity);
		} else {
			// The unchecked branch leaves the mask's visibility untouched here.
			SoundExpActivity.leaveListMode(activity);
		}
	}
}
