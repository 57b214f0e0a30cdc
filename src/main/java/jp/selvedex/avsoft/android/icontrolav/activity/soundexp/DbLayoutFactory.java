/*
 * Builds decibel choice layouts: index 0 gets no dB suffix and a negative value, and indexes 0, 4
 * and step - 1 clear the flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class DbLayoutFactory implements LayoutFactory {

    @Override
    public final ControlLayout create(int step, int idx, SoundExpChoice choice) {
        return new ControlLayout(choice,
                idx == 0 ? null : " dB",
                idx == 0 ? -2.0943952f : (idx <= 4 ? 0.5235988f : 0.34906587f),
                idx != 0 && idx != 4 && idx != step - 1);
    }
}
