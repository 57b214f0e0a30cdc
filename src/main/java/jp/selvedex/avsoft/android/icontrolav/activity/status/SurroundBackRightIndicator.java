/*
 * Right surround back element whose text is not its own. getValue reads surroundLeft's display
 * value, and SurroundLeftIndicator.setValue also pushes each new value into this element, so the
 * text tracks surroundLeft while the flags come from the third surround back pair.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * インジケータ要素.
 */
final class SurroundBackRightIndicator extends IndicatorStatusElement {

    final Fy14StatusActivity activity;

    SurroundBackRightIndicator(final Fy14StatusActivity activity_p, final String infoText_p,
            final String name_p, final String text_p) {
        super(infoText_p, name_p, text_p);

        this.activity = activity_p;
    }

    /**
     * Also slot 33; only its available and active flags (set 3) set it apart from
     * SurroundBackLeftIndicator.
     */
    @Override
    int getIndex() {
        // V.SB のフラグ位置
        return 33;
    }

    @Override
    boolean computeAvailable(final AvrExtraStatus extra) {
        return extra.surroundBackAvailable3;
    }

    @Override
    boolean computeActive(final AvrExtraStatus extra) {
        return extra.surroundBackActive3;
    }

    @Override
    int computeMode(final SpeakerLayout mode) {
        // Same surroundBack mode as the other surround back elements.
        return mode.surroundBack;
    }

    @Override
    String getValue() {
        // Throws NullPointerException if the activity's surroundLeft field is not yet set.
        return this.activity.surroundLeft.getDisplayValue();
    }

}
