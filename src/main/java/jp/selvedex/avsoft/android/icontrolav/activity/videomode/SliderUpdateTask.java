package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Posted on uiHandler; each run performs one SliderValueTracker poll.
 */
final class SliderUpdateTask implements Runnable
{

    final SliderValueTracker tracker;

    SliderUpdateTask(SliderValueTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        SliderValueTracker.poll(tracker);
    }
}
