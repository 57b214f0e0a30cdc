package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

final class PendingChange
{

    final VideoModeActivity activity;
    boolean changed;
    int value;

    public PendingChange(VideoModeActivity activity)
    {
        this.activity = activity;
        changed = false;
        value = 0;
    }

    /**
     * Stores the value and sets changed; only the constructor clears the flag.
     */
    static void markChanged(PendingChange pending, int value)
    {
        pending.changed = true;
        pending.value = value;
    }
}
