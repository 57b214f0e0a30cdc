/*
 * Records a value requested for a VideoModeActivity: request, or the static markChanged, sets the
 * requested flag and stores the value, replacing any earlier one.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

final class PendingChange
{

    final VideoModeActivity activity;
    boolean requested;
    int value;

    public PendingChange(VideoModeActivity activity)
    {
        this.activity = activity;
        requested = false;
        value = 0;
    }

    static void markChanged(PendingChange pending, int value)
    {
        pending.requested = true;
        pending.value = value;
    }

    void request(int value)
    {
        markChanged(this, value);
    }
}
