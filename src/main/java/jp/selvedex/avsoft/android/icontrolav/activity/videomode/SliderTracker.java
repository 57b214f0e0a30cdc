/*
 * Forwards a SliderView's value to the activity while the slider moves. start sends the current
 * value and queues pollTask on the activity's handler 100 ms later. Each poll resends and requeues
 * only while the value differs from lastValue, so polling ends once the slider rests. stop cancels
 * polling and drops the slider, so start must not follow stop.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;

final class SliderTracker
{

    final VideoModeActivity activity;
    private int mode;
    SliderView slider;
    boolean changed;
    int lastValue;
    final Runnable pollTask;

    public SliderTracker(VideoModeActivity activity, SliderView slider)
    {
        this.activity = activity;
        changed = false;
        lastValue = 0;
        pollTask = new SliderTrackerTask(this);
        mode = 3;
        this.slider = slider;
        changed = false;
        lastValue = 0;
    }

    private void applyValue(int value)
    {
        lastValue = value;
        // Only mode 3, fixed by the constructor, sends anything, through sendProgreMotion.
        switch(mode)
        {
        case 3:
            activity.sendProgreMotion(value);
            break;
        }
    }

    // Keeps polling the slider while its value is still changing
    static void poll(SliderTracker tracker)
    {
        tracker.changed = false;
        int value = tracker.slider.getValue();
        if(tracker.lastValue != value)
        {
            tracker.changed = true;
            tracker.activity.handler.postDelayed(tracker.pollTask, 100L);
            tracker.applyValue(value);
        }
    }

    public final void stop()
    {
        activity.handler.removeCallbacks(pollTask);
        slider = null;
    }

    public final void start(boolean force)
    {
        // During an active poll cycle, an unforced start does nothing, and the pending poll picks
        // up the new value.
        if(changed && !force)
            return;
        changed = true;
        activity.handler.removeCallbacks(pollTask);
        activity.handler.postDelayed(pollTask, 100L);
        applyValue(slider.getValue());
    }
}
