/*
 * Forwards a list row click to the first control of that row's FeatureSet, fetched by position
 * from the activity's listAdapter; an empty control array throws ArrayIndexOutOfBoundsException.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final SoundExpActivity activity;
	
	ItemClickListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("rawtypes")
	public final void onItemClick(AdapterView adapter, View view, int position, long itemId) {
		FeatureSet requestItem = (FeatureSet) activity.listAdapter.getItem(position);
		SoundExpControl trueItem = (SoundExpControl) requestItem.getControls()[0];
		trueItem.onClick();
	}
}
