package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Posted on VideoModeActivity.handler; each run performs one SliderTracker poll.
 */
final class SliderTrackerTask implements Runnable
{

    final SliderTracker tracker;

    SliderTrackerTask(SliderTracker tracker)
    {
        this.tracker = tracker;
    }

    public final void run()
    {
        SliderTracker.poll(tracker);
    }
}
