package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class SimpleSettingControl extends TextPairControl {

    final SoundExpPanel owner;

    SimpleSettingControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    @Override
    final void onActivate() {
        // Its own model comes first, followed by sideLevel, rearLevel and sideDelay, and they are
        // passed in this order.
        SoundExpSetting[] models = {getModel(),
                owner.sideLevel.getModel(), owner.rearLevel.getModel(),
                owner.sideDelay.getModel(),};

        SoundSettingSimpleActivity.launch(owner.host.getActivity(), models);
    }
}
