/*
 * Forwards every slider update to SelActionSliderValue. Once the slider is no longer tracking,
 * looks up the slider's group and sends that position's value from sliderLevelValues through
 * sendAutoPowerDown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;

/**
 * シークバー-スライダリスナー
 */
final class EcoManagerSliderListener implements SliderViewListener {
	
	/** 親アクティビティ */
	final EcoManagerActivity	activity;

	/**
	 * シークバー スライダリスナー : コンストラクタ
	 * @param activity 親アクティビティ
	 */
	EcoManagerSliderListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onSliderUpdate(SliderView slider, int position) {
		this.activity.SelActionSliderValue(slider, position);

		// While tracking, only SelActionSliderValue runs and nothing is sent.
		if (!slider.isTracking()) {
			int groupIndex = 0;
			for (groupIndex = 0; groupIndex < this.activity.sliders.length; groupIndex++) {
				if (slider == this.activity.sliders[groupIndex]) {
					break;
				}
			}
			// 見つからない場合もインデックス4と同じく対象外
			if ((groupIndex >= this.activity.sliders.length) || (4 == groupIndex)) {
				return;
			}
			this.activity.sendAutoPowerDown(groupIndex, this.activity.sliderLevelValues[groupIndex][position]);
		}
	}

}
