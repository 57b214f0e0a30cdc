/*
 * Builds one FeatureSet for the activity from a list of controls, casting each element to
 * ItemRenderer in list order; any other element type throws ClassCastException.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import java.util.List;

final class AdapterFactory implements ControlGroupCombiner {
	
	final SoundExpActivity activity;
	
	AdapterFactory(SoundExpActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	public final Object combineControls(List controlList) {
		ItemRenderer[] items = new ItemRenderer[controlList.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (ItemRenderer) controlList.get(i);
		}
		return new FeatureSet(activity, items);
	}
}
