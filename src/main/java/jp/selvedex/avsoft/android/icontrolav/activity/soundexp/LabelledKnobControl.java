/*
 * Choice knob that, on activation, opens the toggle-and-slider settings screen for its model with
 * the label "ON".
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class LabelledKnobControl extends ChoiceKnobControl {
    final SoundExpStandardPanel panel;

    LabelledKnobControl(SoundExpStandardPanel panel, SoundExpSetting model,
            LayoutFactory factory) {
        super(model, factory);
        this.panel = panel;
    }

    @Override
    void onActivate() {
        SoundSettingToggleAndSliderActivity.launchWithLabel(panel.host.getActivity(), getModel(),
                "ON");
    }
}
