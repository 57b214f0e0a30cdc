/*
 * Maps the checked radio id to activity.bandIndex: 0 for the first band or an unknown id, 1 for
 * the second and 2 for the third. It then applies the band and updates the views.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.widget.RadioGroup;

final class TunerBandListener implements RadioGroup.OnCheckedChangeListener {
	final Fy13StatusActivity activity;

	TunerBandListener(Fy13StatusActivity owner) {
		activity = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup view, int currentId) {
		int tunerBand = 0;

		// The first id is tested first, so it wins if it equals another band id.
		if (activity.firstBandId != currentId) {
			if (activity.secondBandId == currentId) {
				tunerBand = 1;
			} else if (activity.thirdBandId == currentId) {
				tunerBand = 2;
			}
		}

		activity.bandIndex = tunerBand;
		activity.applyBandIndex();
		activity.updateViews();
	}
}
