package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Posted runnable that calls refreshPresets on the activity.
 */
final class PresetRefreshTask implements Runnable
{

    final VideoPresetActivity activity;

    PresetRefreshTask(VideoPresetActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.refreshPresets();
    }
}
