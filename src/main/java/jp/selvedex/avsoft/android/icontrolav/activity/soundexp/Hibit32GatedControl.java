/*
 * A text-pair control that reports itself disabled only when the panel's audio scaler setting is
 * supported and that control's value is 0.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class Hibit32GatedControl extends TextPairControl {
    final SoundExpStandardPanel panel;

    Hibit32GatedControl(SoundExpStandardPanel panel, SoundExpSetting model) {
        super(model);
        this.panel = panel;
    }

    @Override
    public boolean isDisabled() {
        return panel.getAudioScalerControl().getModel().isSupported()
                && panel.getAudioScalerControl().getValue() == 0;
    }
}
