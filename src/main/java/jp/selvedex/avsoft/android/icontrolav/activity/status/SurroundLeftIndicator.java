package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

/**
 * インジケータ要素. 設定値を関連する他の要素にも反映する.
 */
final class SurroundLeftIndicator extends IndicatorStatusElement {

    final Fy14StatusActivity activity;

    SurroundLeftIndicator(final Fy14StatusActivity activity_p, final String infoText_p,
            final String name_p, final String text_p) {
        super(infoText_p, name_p, text_p);

        this.activity = activity_p;
    }

    /**
     * Uses the first surround flag set; SurroundRightIndicator uses the second set with the same mode.
     */
    @Override
    boolean computeAvailable(final AvrExtraStatus extra) {
        return extra.surroundAvailable1;
    }

    @Override
    boolean computeActive(final AvrExtraStatus extra) {
        return extra.surroundActive1;
    }

    @Override
    int computeMode(final SpeakerLayout mode) {
        return mode.surroundChannels;
    }

    /**
     * Every value set here is copied to the front wide and surround back pairs. This overwrites what
     * onSpeakerChanged wrote for indexes 3 and 5.
     */
    @Override
    public void setValue(final Fy14StatusView sv, final String value_p) {
        super.setValue(sv, value_p);

        this.activity.frontWideLeft.setValue(sv, value_p);
        this.activity.frontWideRight.setValue(sv, value_p);
        this.activity.surroundBackLeft.setValue(sv, value_p);
        this.activity.surroundBackRight.setValue(sv, value_p);
    }

}
