package jp.selvedex.avsoft.android.icontrolav.activity.tone;

/**
 * Starts with level and position at 0 and enabled true.
 */
final class ToneState {
    final ToneBalanceActivity activity;
    public int level;
    public int position;
    public boolean enabled;

    public ToneState(ToneBalanceActivity activity) {
        this.activity = activity;
        level = 0;
        position = 0;
        enabled = true;
    }
}
