/*
 * A switch that always reports itself rotary, so on a non-persistent panel such as SoundExpPanel
 * it always draws its active image.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class SlowSharpControl extends SwitchControl {

    final SoundExpPanel owner;

    SlowSharpControl(SoundExpPanel ownerOfThis, SoundExpSetting setting) {
        super(setting);
        owner = ownerOfThis;
    }

    @Override
    public final boolean isRotary() {
        return true;
    }

}
