/*
 * Indicator element with a fixed index, a zoneOutput mode and the speaker flag pair. It uses the
 * same base arguments 3 and 3 and the same index 34 as FrontHeightRightIndicator, and differs from
 * it only in which flag pair it reads.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

final class FrontHeightLeftIndicator extends IndicatorStatusElement {
	final Fy14StatusActivity activity;

	FrontHeightLeftIndicator(Fy14StatusActivity fy14, String element, String key, String alias) {
		// Passes 3 and 3 where CenterIndicator passes 3 and 2.
		super(element, key, alias, 3, 3);
        activity = fy14;
	}

	/**
	 * Fixed index 34, the same as FrontHeightRightIndicator. Mode follows layout.zoneOutput, and the
	 * flags come from the speaker fields.
	 */
	@Override
	final int getIndex() {
		return 34;
	}

	@Override
	final int computeMode(SpeakerLayout layout) {
		return layout.zoneOutput;
	}

	@Override
	final boolean computeAvailable(AvrExtraStatus extraStatus) {
		// Read from the status object on each call; nothing is cached here.
		return extraStatus.speakerAvailable;
	}

	@Override
	final boolean computeActive(AvrExtraStatus extraStatus) {
		return extraStatus.speakerActive;
	}
}
