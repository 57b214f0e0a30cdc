/*
 * A dial that is disabled, so shaded and skipping gestures, whenever the owning panel's tone
 * control is not selected.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class BassDialControl extends DialControl {

    final SoundExpPanel owner;

    BassDialControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    @Override
    public final boolean isDisabled() {
        return !owner.tone.isSelected();
    }

}
