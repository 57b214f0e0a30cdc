/*
 * Handles ProgreMotion slider updates: it shows the value in textProgreMotion, has
 * sliderController send the value and marks item 3 busy.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

final class ProgreMotionSliderListener implements SliderViewListener {

    final VideoModeActivity activity;

    ProgreMotionSliderListener(VideoModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSliderUpdate(SliderView slider, int value) {
        this.activity.textProgreMotion.setText("" + value);
        boolean wasActive = slider.isTracking();
        // Once the slider is no longer being tracked, start is forced and progreMotionRefresher is
        // pushed back to run 1200 ms from now. While the slider is being tracked, start may skip.
        boolean valueChanged = !wasActive;
        this.activity.sliderController.start(valueChanged);
        this.activity.itemBusy[3] = true;
        if (valueChanged) {
            this.activity.handler.removeCallbacks(this.activity.progreMotionRefresher);
            this.activity.handler.postDelayed(this.activity.progreMotionRefresher, 1200L);
        }
    }
}
