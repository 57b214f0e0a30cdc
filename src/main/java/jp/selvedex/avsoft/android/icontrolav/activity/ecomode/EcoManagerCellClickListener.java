/*
 * Finds which entry of layoutGroups was clicked, then updates the group selection and selects the
 * eco mode at that index; a view not in the array does nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;

/**
 * エコマネージャ-セルクリックリスナー
 */
final class EcoManagerCellClickListener implements View.OnClickListener {
	
	/** 親アクティビティ */
	final EcoManagerActivity	activity;

	EcoManagerCellClickListener(EcoManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		for (int i = 0; i < this.activity.layoutGroups.length; i++) {
			if (v != this.activity.layoutGroups[i]) {
				continue;
			}
			this.activity.updateGroupSelection(v);
			this.activity.selectEcoMode(i);
			break;
		}
	}

}
