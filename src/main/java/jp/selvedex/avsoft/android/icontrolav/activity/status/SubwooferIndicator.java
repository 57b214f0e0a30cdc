/*
 * Subwoofer indicator. Besides its mode and the frequency flag pair, it is the only element among
 * these indicators that overrides computeLevel, turning the frequencyHighLevel flag into a level.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

final class SubwooferIndicator extends IndicatorStatusElement {
	final Fy14StatusActivity activity;

	SubwooferIndicator(Fy14StatusActivity fy14, String element, String key, String alias) {
		// Uses the three-argument base constructor, unlike CenterIndicator and the front height
		// pair.
		super(element, key, alias);
        activity = fy14;
	}

	@Override
	final int computeMode(SpeakerLayout layout) {
		return layout.subwooferChannels;
	}

	@Override
	final boolean computeAvailable(AvrExtraStatus extraStatus) {
		// Available and active come from separate frequency flags, so the element may be available
		// but not active.
		return extraStatus.frequencyAvailable;
	}

	@Override
	final boolean computeActive(AvrExtraStatus extraStatus) {
		return extraStatus.frequencyActive;
	}

	/**
	 * Two-step level: 1 only when frequencyHighLevel is set, otherwise 0. Mode follows
	 * layout.subwooferChannels.
	 */
	@Override
	final int computeLevel(AvrExtraStatus extraStatus) {
		return extraStatus.frequencyHighLevel ? 1 : 0;
	}
}
