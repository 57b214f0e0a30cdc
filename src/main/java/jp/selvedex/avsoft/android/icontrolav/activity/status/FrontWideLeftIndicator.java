/*
 * Indicator element pinned to index 35. Its shown text is borrowed from the activity's
 * surroundLeft element, so it stays in step with the values that SurroundLeftIndicator.setValue
 * also copies into it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;

final class FrontWideLeftIndicator extends IndicatorStatusElement {

    final Fy14StatusActivity activity;

    /**
     * The three strings go straight to the three-argument base constructor, so no extra codes are
     * passed, unlike the front height elements.
     */
    FrontWideLeftIndicator(final Fy14StatusActivity context, final String name,
            final String back, final String challenge) {
        super(name, back, challenge);
        this.activity = context;
    }

    @Override
    final int getIndex() {
        // Same index as FrontWideRightIndicator, so both report the same slot.
        return 35;
    }

    @Override
    final int computeMode(final SpeakerLayout spLayout) {
        return spLayout.frontWide;
    }

    @Override
    final boolean computeAvailable(final AvrExtraStatus avr) {
        return avr.frontWideAvailable;
    }

    /**
     * The displayed value comes from surroundLeft. Mode, availability and active state are read
     * from the front-wide fields.
     */
    @Override
    final String getValue() {
        // Requires activity.surroundLeft to be set; if it is null, this call throws
        // NullPointerException.
        return activity.surroundLeft.getDisplayValue();
    }

    @Override
    final boolean computeActive(final AvrExtraStatus avr) {
        return avr.frontWideActive;
    }

}
