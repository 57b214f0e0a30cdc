/*
 * A choice knob whose click opens the X curve settings screen from the owning panel's host
 * activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class XCurveControl extends ChoiceKnobControl {

    final SoundExpPanel owner;

    XCurveControl(SoundExpPanel ownerOfThis, SoundExpSetting setting, LayoutFactory layoutFactory) {
        super(setting, layoutFactory);
        owner = ownerOfThis;
    }

    @Override
    final void onActivate() {
        SoundSettingXCurveActivity.launch(owner.host.getActivity());
    }

}
