/*
 * A text pair whose click opens the tone settings screen from the owning panel's host activity
 * instead of the simple settings screen.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class ToneControl extends TextPairControl {

    final SoundExpPanel owner;

    ToneControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    @Override
    final void onActivate() {
        SoundSettingToneActivity.launch(owner.host.getActivity());
    }

}
