/*
 * Status indicator for the right surround speaker: availability and activity come from the second
 * surround flags in the extra status, and the mode from the layout's surroundChannels. It keeps
 * the inherited setValue, whereas SurroundLeftIndicator overrides setValue to copy its value to
 * the front wide and surround back pairs.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * インジケータ要素.
 */
final class SurroundRightIndicator extends IndicatorStatusElement {
    final Fy14StatusActivity activity;

    SurroundRightIndicator(final Fy14StatusActivity activity_p, final String infoText_p,
            final String name_p, final String text_p) {
        super(infoText_p, name_p, text_p);

        this.activity = activity_p;
    }

    @Override
    boolean computeAvailable(final AvrExtraStatus extra) {
        return extra.surroundAvailable2;
    }

    @Override
    boolean computeActive(final AvrExtraStatus extra) {
        return extra.surroundActive2;
    }

    /**
     * Same surroundChannels mode as SurroundLeftIndicator, so both follow one layout value.
     */
    @Override
    int computeMode(final SpeakerLayout mode) {
        return mode.surroundChannels;
    }
}
