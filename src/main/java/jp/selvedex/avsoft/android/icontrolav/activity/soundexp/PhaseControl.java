/*
 * A delay knob that always counts as rotary and, when clicked, opens the phase control plus
 * settings screen from the owning panel's host activity, passing its model and MANUAL.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class PhaseControl extends DelayKnobControl {

    final SoundExpPanel owner;

    PhaseControl(SoundExpPanel ownerOfThis, SoundExpSetting setting, LayoutFactory layoutFactory) {
        super(setting, layoutFactory);
        owner = ownerOfThis;
    }

    @Override
    public final boolean isRotary() {
        return true;
    }

    @Override
    final void onActivate() {
        SoundSettingPhaseControlPlusActivity.launch(owner.host.getActivity(), getModel(), "MANUAL");
    }

}
