/*
 * One polling step for ToneSliderTracker: it sends the slider value and polls again only if the
 * value changed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

final class ToneTrackerRunnable implements Runnable {
    final ToneSliderTracker tracker;

    ToneTrackerRunnable(ToneSliderTracker tracker) {
        this.tracker = tracker;
    }

    public final void run() {
        // Cleared first, so an unchanged value ends polling and the next start sends at once.
        tracker.tracking = false;
        int newValue = tracker.slider.getValue();

        // Keep polling while the slider value is still changing.
        if (tracker.lastValue != newValue) {
            tracker.tracking = true;
            tracker.activity.handler.postDelayed(tracker.pollTask, 100L);
            tracker.applyValue(newValue);
        }
    }
}
