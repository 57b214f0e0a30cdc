/*
 * Choice knob laid out by one shared AngleLayoutFactory fan; activation opens the simple settings
 * screen for its model, or does nothing while no host is set.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

class SwitchControl extends ChoiceKnobControl {

    private final static LayoutFactory FACTORY = new AngleLayoutFactory();

    SwitchControl(SoundExpSetting chooser) {
        super(chooser, FACTORY);
    }

    @Override
    final void onActivate() {
        SoundExpHost context = getHost();
        if (context != null) {
            SoundSettingSimpleActivity.launch(context.getActivity(), getModel());
        }
    }

}
