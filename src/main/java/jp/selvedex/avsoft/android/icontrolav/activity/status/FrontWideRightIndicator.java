/*
 * Right-side front wide element whose overrides return exactly what FrontWideLeftIndicator's do.
 * Given the same layout and status, the pair shows the same index, mode, availability, activity
 * and text; only the strings given to the constructor tell them apart.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * 音場・インジケータ状態表示管理用クラス.
 */
final class FrontWideRightIndicator extends IndicatorStatusElement {

    final Fy14StatusActivity activity;

    FrontWideRightIndicator(final Fy14StatusActivity activity_p, final String infoText_p,
            final String name_p, final String text_p) {
        super(infoText_p, name_p, text_p);

        this.activity = activity_p;
    }

    /**
     * Slot 35 is the same V.Wide slot that updateVideoFlags reads.
     */
    @Override
    int getIndex() {
        // V.Wide のフラグ位置
        return 35;
    }

    @Override
    boolean computeAvailable(final AvrExtraStatus extra) {
        // Same flag as the left element, so a change to frontWideAvailable switches both at once.
        return extra.frontWideAvailable;
    }

    @Override
    boolean computeActive(final AvrExtraStatus extra) {
        return extra.frontWideActive;
    }

    @Override
    int computeMode(final SpeakerLayout mode) {
        return mode.frontWide;
    }

    /**
     * The shown value comes from surroundLeft, not from this element.
     */
    @Override
    String getValue() {
        // Reads through the activity on each call, so the text follows surroundLeft without
        // storing its own copy.
        return this.activity.surroundLeft.getDisplayValue();
    }

}
