package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * The last value sent for one video adjust item; hasValue stays false until one is sent.
 */
final class PendingValue
{

    final VideoAdjustActivity activity;
    boolean hasValue;
    int value;

    PendingValue(VideoAdjustActivity activity)
    {
        this.activity = activity;
        hasValue = false;
        value = 0;
    }
}
