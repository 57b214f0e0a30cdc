package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * インジケータ要素.
 */
final class SurroundBackLeftIndicator extends IndicatorStatusElement {

    final Fy14StatusActivity activity;

    SurroundBackLeftIndicator(final Fy14StatusActivity activity_p, final String infoText_p,
            final String name_p, final String text_p) {
        super(infoText_p, name_p, text_p);

        this.activity = activity_p;
    }

    /**
     * Shares slot 33 with SurroundBackRightIndicator, so both follow one V.SB flag.
     */
    @Override
    int getIndex() {
        // V.SB のフラグ位置
        return 33;
    }

    @Override
    boolean computeAvailable(final AvrExtraStatus extra) {
        return extra.surroundBackAvailable1;
    }

    @Override
    boolean computeActive(final AvrExtraStatus extra) {
        return extra.surroundBackActive1;
    }

    @Override
    int computeMode(final SpeakerLayout mode) {
        return mode.surroundBack;
    }

    /**
     * The value comes from surroundLeft, like the front wide and surround back right items.
     */
    @Override
    String getValue() {
        return this.activity.surroundLeft.getDisplayValue();
    }

}
