/*
 * Forwards each slider update to the activity's onSliderValueChanged along with the slider id
 * fixed at construction, so one activity method can serve several sliders, each with its own
 * listener instance.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

final class VideoAdjustSliderListener implements SliderViewListener {

	final VideoAdjustActivity activity;
	private final int sliderId;

	VideoAdjustSliderListener( VideoAdjustActivity activity, int sliderId ) {
		this.activity = activity;
		this.sliderId = sliderId;
	}

	@Override
	public final void onSliderUpdate( final SliderView slider, final int value ) {
		activity.onSliderValueChanged( sliderId, slider, value );
	}

}
