package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class RearDialControl extends DialControl {

    final SoundExpPanel owner;

    RearDialControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    /**
     * Like FrontDialControl, disabled while the tone control is off.
     */
    @Override
    public final boolean isDisabled() {
        return !owner.tone.isSelected();
    }

}
