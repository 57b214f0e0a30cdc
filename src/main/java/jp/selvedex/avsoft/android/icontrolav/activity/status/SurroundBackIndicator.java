/*
 * Indicator element that shares layout.surroundBack as its mode with SurroundBackLeftIndicator and
 * SurroundBackRightIndicator, so one layout field drives all three while each reads its own
 * numbered flag pair.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * インジケータ要素.
 */
final class SurroundBackIndicator extends IndicatorStatusElement {

    final Fy14StatusActivity activity;

    SurroundBackIndicator(final Fy14StatusActivity activity_p, final String infoText_p,
            final String name_p, final String text_p) {
        super(infoText_p, name_p, text_p);

        this.activity = activity_p;
    }

    /**
     * Uses surround back set 2. Unlike the surround back pair, getIndex and getValue are
     * inherited.
     */
    @Override
    boolean computeAvailable(final AvrExtraStatus extra) {
        return extra.surroundBackAvailable2;
    }

    @Override
    boolean computeActive(final AvrExtraStatus extra) {
        return extra.surroundBackActive2;
    }

    @Override
    int computeMode(final SpeakerLayout mode) {
        // Changing this read alone would let this element's mode drift from the left and right
        // surround back elements.
        return mode.surroundBack;
    }

}
