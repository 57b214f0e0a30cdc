/*
 * Limits how often one slider's value is sent. start sends the value at once and schedules
 * ToneTrackerRunnable to poll every 100 ms, resending only while the value keeps changing.
 * bandIndex 0 sends bass, 1 treble, 2 channel level 0 and 3 channel level 1.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;

final class ToneSliderTracker {
    final ToneBalanceActivity activity;
    boolean tracking;
    /**
     * The value sent most recently; each poll compares against it.
     */
    int lastValue;
    private int bandIndex;
    SliderView slider;
    final Runnable pollTask;

    public ToneSliderTracker(ToneBalanceActivity activity, int bandIndex, SliderView slider) {
        this.activity = activity;
        tracking = false;
        lastValue = 0;
        pollTask = new ToneTrackerRunnable(this);
        this.bandIndex = bandIndex;
        this.slider = slider;
        tracking = false;
        lastValue = 0;
    }

    void applyValue(int value) {
        lastValue = value;

        switch (bandIndex) {
        case 0:
            ToneBalanceActivity.sendBass(activity, value);
            break;
        case 1:
            ToneBalanceActivity.sendTreble(activity, value);
            break;
        case 2:
            ToneBalanceActivity.sendChannelLevel(activity, 0, value);
            break;
        case 3:
            ToneBalanceActivity.sendChannelLevel(activity, 1, value);
            break;
        }
    }

    public final void stop() {
        activity.handler.removeCallbacks(pollTask);
        slider = null;
    }

    public final void start(boolean forceStart) {
        // While a poll is pending, unforced starts are ignored, so the 100 ms poll picks up the
        // latest value instead.
        if (!tracking || forceStart) {
            tracking = true;
            activity.handler.removeCallbacks(pollTask);
            activity.handler.postDelayed(pollTask, 100L);
            applyValue(slider.getValue());
        }
    }
}
