/*
 * Indicator element whose available and active states are read directly from the modeAvailable and
 * modeActive flags of the extra status, with no further logic.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

final class CenterIndicator extends IndicatorStatusElement {
	final Fy14StatusActivity activity;

	CenterIndicator(Fy14StatusActivity fy14, String element, String key, String alias) {
		// Passes 3 and 2 to the base constructor, unlike the three-argument elements. Mode follows
		// layout.frontChannels.
		super(element, key, alias, 3, 2);
        activity = fy14;
	}

	@Override
	final int computeMode(SpeakerLayout layout) {
		return layout.frontChannels;
	}

	@Override
	final boolean computeAvailable(AvrExtraStatus extraStatus) {
		// Availability and activity come from separate flags, so the element can be available yet
		// inactive whenever the two differ.
		return extraStatus.modeAvailable;
	}

	@Override
	final boolean computeActive(AvrExtraStatus extraStatus) {
		return extraStatus.modeActive;
	}
}
