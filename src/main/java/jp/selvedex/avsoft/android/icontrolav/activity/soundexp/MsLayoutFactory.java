/*
 * Millisecond choice layouts: index 0 has no ms suffix and -9 times the base value, index 1 twice
 * it, others once; indexes 0, 1, 11, 17 clear the flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class MsLayoutFactory implements LayoutFactory {

    @Override
    public final ControlLayout create(int step, int idx, SoundExpChoice choice) {
        return new ControlLayout(choice,
                idx == 0 ? null : " ms",
                (idx == 0 ? -9 : idx == 1 ? 2 : 1) * 0.24802047f,
                idx != 0 && idx != 1 && idx != 11 && idx != 17);
    }

}
