/*
 * Text-pair control disabled whenever the panel's virtual SP control has value 0, like its sibling
 * gated controls.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class VirtualHeightGatedControl extends TextPairControl {
    final SoundExpStandardPanel panel;

    VirtualHeightGatedControl(SoundExpStandardPanel panel, SoundExpSetting model) {
        super(model);
        this.panel = panel;
    }

    @Override
    public boolean isDisabled() {
        return panel.getVirtualSpControl().getValue() == 0;
    }
}
