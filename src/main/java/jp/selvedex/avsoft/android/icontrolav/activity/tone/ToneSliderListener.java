/*
 * Handles updates from the bass, treble, lch and rch sliders. It matches the slider by identity to
 * its value label, its task and the tracker at index 0 to 3, starts that tracker and marks the
 * setting pending. It then shows the value and, once the user is not dragging, reschedules that
 * slider's task for 1200 ms later.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

final class ToneSliderListener implements SliderViewListener {
    final ToneBalanceActivity activity;

    ToneSliderListener(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSliderUpdate(SliderView slider, int progress) {
        // True when the user is not dragging; it forces the tracker to resend and allows the
        // delayed task to be rescheduled.
        boolean isActive = !slider.isTracking();
        TextView valueLabel = null;
        Runnable pendingTask = null;

        if (slider == activity.bassSlider) {
            valueLabel = activity.bassValue;
            pendingTask = activity.bassTask;
            activity.sliderHolders[0].start(isActive);
            ToneBalanceActivity.markBassPending(activity);
        } else if (slider == activity.trebleSlider) {
            valueLabel = activity.trebleValue;
            pendingTask = activity.trebleTask;
            activity.sliderHolders[1].start(isActive);
            ToneBalanceActivity.markTreblePending(activity);
        } else if (slider == activity.lchSlider) {
            valueLabel = activity.lchValue;
            pendingTask = activity.lchTask;
            activity.sliderHolders[2].start(isActive);
            ToneBalanceActivity.markChLevelLPending(activity);
        } else if (slider == activity.rchSlider) {
            valueLabel = activity.rchValue;
            pendingTask = activity.rchTask;
            activity.sliderHolders[3].start(isActive);
            ToneBalanceActivity.markChLevelRPending(activity);
        }

        // An unmatched slider leaves valueLabel null, so nothing is shown or scheduled.
        if (valueLabel != null) {
            valueLabel.setText(String.valueOf(progress));
            if (isActive) {
                // Removing first keeps one pending task per slider, so the 1200 ms restarts from
                // the latest update.
                activity.handler.removeCallbacks(pendingTask);
                activity.handler.postDelayed(pendingTask, 1200L);
            }
        }
    }
}
