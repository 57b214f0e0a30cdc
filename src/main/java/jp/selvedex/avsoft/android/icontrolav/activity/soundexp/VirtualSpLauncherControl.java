/*
 * On activation, opens the simple settings screen with its own model followed by the virtual
 * height, wide and SB models, the three controls gated on its value.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class VirtualSpLauncherControl extends TextPairControl {
    final SoundExpStandardPanel panel;

    VirtualSpLauncherControl(SoundExpStandardPanel panel, SoundExpSetting model) {
        super(model);
        this.panel = panel;
    }

    @Override
    void onActivate() {
        SoundSettingSimpleActivity.launch(panel.host.getActivity(), new SoundExpSetting[] {
                getModel(), panel.virtualHeightControl.getModel(), panel.virtualWideControl.getModel(),
                panel.virtualSbControl.getModel()});
    }
}
