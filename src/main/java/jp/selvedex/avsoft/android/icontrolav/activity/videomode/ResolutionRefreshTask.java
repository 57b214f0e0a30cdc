package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Posted runnable that calls refreshResolutions on the activity.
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
        activity.refreshResolutions();
    }
}
