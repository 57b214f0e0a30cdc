package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Posted runnable that scrolls the activity's list to the current preset.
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
        VideoPresetActivity.scrollToCurrentPreset(activity);
    }
}
