package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class SimpleSettingControl extends TextPairControl {

    final SoundExpPanel owner;

    SimpleSettingControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    @Override
    final void onActivate() {
        // Its own model comes first, followed by virtualHeightToggle, virtualWideToggle and
        // virtualSbToggle, and they are passed in this order.
        SoundExpSetting[] models = {getModel(),
                owner.virtualHeightToggle.getModel(), owner.virtualWideToggle.getModel(),
                owner.virtualSbToggle.getModel(),};

        SoundSettingSimpleActivity.launch(owner.host.getActivity(), models);
    }
}
