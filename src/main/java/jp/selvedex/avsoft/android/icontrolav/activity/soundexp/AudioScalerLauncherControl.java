/*
 * On activation, opens the simple settings screen with four models: its own, then hibit32Alt if
 * that setting is supported and hibit24Alt otherwise, then slowSharpTwo and upsampling, which are
 * the controls gated on its value.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class AudioScalerLauncherControl extends TextPairControl {
    final SoundExpStandardPanel panel;

    AudioScalerLauncherControl(SoundExpStandardPanel panel, SoundExpSetting model) {
        super(model);
        this.panel = panel;
    }

    @Override
    void onActivate() {
        SoundSettingSimpleActivity.launch(panel.host.getActivity(), new SoundExpSetting[] {
                getModel(), panel.hibit32AltControl.getModel().isSupported() ? panel.hibit32AltControl
                        .getModel() : panel.hibit24AltControl.getModel(),
                panel.slowSharpTwoControl.getModel(), panel.upsamplingControl.getModel()
        });
    }
}
