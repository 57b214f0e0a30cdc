package jp.selvedex.avsoft.android.icontrolav.activity.tone;

/**
 * Starts with min and max at 0 and enabled true.
 */
final class ToneState {
    final ToneBalanceActivity activity;
    public int min;
    public int max;
    public boolean enabled;

    public ToneState(ToneBalanceActivity activity) {
        this.activity = activity;
        min = 0;
        max = 0;
        enabled = true;
    }
}
