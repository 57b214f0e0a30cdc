package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class TrebleDialControl extends DialControl {

    final SoundExpPanel owner;

    TrebleDialControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    /**
     * Like BassDialControl, disabled while the tone control is off.
     */
    @Override
    public final boolean isDisabled() {
        return !owner.tone.isSelected();
    }

}
