/*
 * Toggle listener that acts only when the button becomes checked. It hides the view with id mask
 * and then switches the activity to the lineup. Unchecking does nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class MaskToggleListener implements CompoundButton.OnCheckedChangeListener {

	final SoundExpActivity activity;

	MaskToggleListener(final SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			// マスクを解除
			this.activity.findViewById(R.id.mask).setVisibility(View.GONE);

			SoundExpActivity.switchToLineup(this.activity);
		}
	}
}
