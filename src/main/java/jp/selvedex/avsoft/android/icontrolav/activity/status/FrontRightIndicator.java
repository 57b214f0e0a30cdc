package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * Front right indicator. Its mode comes from layout.frontHeight, as for FrontLeftIndicator, and its flags
 * come from the link fields.
 */
final class FrontRightIndicator extends IndicatorStatusElement {
	final Fy14StatusActivity activity;

	FrontRightIndicator(Fy14StatusActivity fy14, String element, String key, String alias) {
		super(element, key, alias);
        activity = fy14;
	}

	@Override
	final int computeMode(SpeakerLayout layout) {
		return layout.frontHeight;
	}

	@Override
	final boolean computeAvailable(AvrExtraStatus extraStatus) {
		return extraStatus.linkAvailable;
	}

	@Override
	final boolean computeActive(AvrExtraStatus extraStatus) {
		return extraStatus.linkActive;
	}
}
