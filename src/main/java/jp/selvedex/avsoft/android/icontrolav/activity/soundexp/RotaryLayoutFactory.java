/*
 * Unitless choice layouts: index 0 gets -3 times the base value, every other index once; only the
 * first and last clear the flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class RotaryLayoutFactory implements LayoutFactory {

    @Override
    public final ControlLayout create(int step, int idx, SoundExpChoice choice) {
        return new ControlLayout(choice,
                ((idx == 0) ? -3 : 1) * 0.34906584f,
                idx != 0 && idx != step - 1);
    }

}
