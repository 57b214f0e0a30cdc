/*
 * Forwards each change of the checked radio button to EmphasisActivity.selectTab with the new
 * button's id.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.widget.RadioGroup;

/**
 * Tab change on the emphasis screen's radio group.
 */
final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
	final EmphasisActivity activity;

	RadioCheckListener(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.selectTab(checkedId);
	}
}
