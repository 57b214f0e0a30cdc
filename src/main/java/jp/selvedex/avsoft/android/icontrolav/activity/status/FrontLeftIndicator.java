package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * Front left indicator. Its mode comes from layout.frontHeight, and available and active are read
 * straight from the extra status flags.
 */
final class FrontLeftIndicator extends IndicatorStatusElement {
	final Fy14StatusActivity activity;

	FrontLeftIndicator(Fy14StatusActivity fy14, String element, String key, String alias) {
		super(element, key, alias);
        activity = fy14;
	}

	@Override
	final int computeMode(SpeakerLayout layout) {
		return layout.frontHeight;
	}

	@Override
	final boolean computeAvailable(AvrExtraStatus extraStatus) {
		return extraStatus.powerAvailable;
	}

	@Override
	final boolean computeActive(AvrExtraStatus extraStatus) {
		return extraStatus.powerActive;
	}
}
