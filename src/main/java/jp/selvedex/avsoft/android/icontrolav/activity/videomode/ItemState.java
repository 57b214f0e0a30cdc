package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Per item of the video adjust screen: dirty while the user's value waits to be read back, and
 * the task that reads the item again after the slider is released.
 */
final class ItemState
{

    final VideoAdjustActivity activity;
    final int value;
    boolean dirty;
    final Runnable hideTask;

    ItemState(VideoAdjustActivity activity, int item)
    {
        this.activity = activity;
        value = item;
        dirty = false;
        hideTask = new SendCommandTask(this);
    }
}
