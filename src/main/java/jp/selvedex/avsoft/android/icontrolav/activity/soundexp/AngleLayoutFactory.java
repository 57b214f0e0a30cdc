/*
 * Fans items symmetrically about straight up in steps of 0.5236 rad: three items land at -0.52, 0
 * and 0.52.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class AngleLayoutFactory implements LayoutFactory {
    @Override
    public final ControlLayout create(int total, int index, SoundExpChoice choice) {
        float offset = index == 0 ? (1 - total) / 2.0f : 1.0f;
        float angle = offset * 0.5235988f;
        return new ControlLayout(choice, angle, false);
    }
}
