package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class EcoLevelSimpleCell {
	public View root;
	public TextView title;
	public View selectedIcon;
	public View button;
	public View disabledOverlay;

	public boolean ready;
	
	final EcoLevelDetailActivity	activity;

	public EcoLevelSimpleCell(EcoLevelDetailActivity activity, View root) {
		this.activity = activity;
		this.root = root;
		if (null != this.root) {
			this.title = (TextView)this.root.findViewById(R.id.TextEcoManagerSimpleCellTitle);
			this.selectedIcon = this.root.findViewById(R.id.ImageEcoManagerSimpleCellSelected);
			this.button = this.root.findViewById(R.id.ButtonEcoManagerSimpleCell);
			this.disabledOverlay = this.root.findViewById(R.id.ViewDisableEcoManagerSimpleCell);
		} else {
			this.title = null;
			this.selectedIcon = null;
			this.button = null;
			this.disabledOverlay = null;
		}
		// ready is true only when the root and all four child views were found. A null root leaves
		// every view null.
		this.ready = false;
		if ((null != this.root) && (null != this.title) && (null != this.selectedIcon) && (null != this.button) && (null != this.disabledOverlay)) {
			this.ready = true;
		}
	}

	/**
	 * セルのボタンにクリックリスナーを設定する
	 */
	static void setButtonClickListener(EcoLevelSimpleCell cell, View.OnClickListener listener) {
		// Does nothing when the button was not found, so cells that are not ready can be passed.
		if (null != cell.button) {
			cell.button.setOnClickListener(listener);
		}
	}

}
