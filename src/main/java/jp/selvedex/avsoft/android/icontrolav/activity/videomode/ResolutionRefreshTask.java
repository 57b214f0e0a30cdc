package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Posted runnable that scrolls the activity's list to the current resolution.
 */
final class ResolutionRefreshTask implements Runnable
{

    final VideoResolutionActivity activity;

    ResolutionRefreshTask(VideoResolutionActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        VideoResolutionActivity.smoothScrollToCurrent(activity);
    }
}
