package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class ToneTrackerRunnable implements Runnable {
    final ToneSliderTracker activity;

    ToneTrackerRunnable(ToneSliderTracker activity) {
        this.activity = activity;
    }

    public final void run() {
        // Polling ends once a poll sees no change since the last applied value. Only start resumes
        // it.
        activity.tracking = false;
        int newValue = activity.slider.getValue();

        // Keep polling while the slider value is still changing.
        if (activity.lastValue != newValue) {
            activity.tracking = true;
            activity.activity.handler.postDelayed(activity.pollTask, 100L);
            activity.applyValue(newValue);
        }
    }
}
