package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class EcoLevelSimpleCell {
	public View root;
	public TextView labelText;
	public View selectedIcon;
	public View checkArea;
	public View disabledOverlay;

	public boolean valid;
	
	final EcoLevelDetailActivity	activity;

	public EcoLevelSimpleCell(EcoLevelDetailActivity activity, View root) {
		this.activity = activity;
		this.root = root;
		if (null != this.root) {
			this.labelText = (TextView)this.root.findViewById(R.id.TextEcoManagerSimpleCellTitle);
			this.selectedIcon = this.root.findViewById(R.id.ImageEcoManagerSimpleCellSelected);
			this.checkArea = this.root.findViewById(R.id.ButtonEcoManagerSimpleCell);
			this.disabledOverlay = this.root.findViewById(R.id.ViewDisableEcoManagerSimpleCell);
		} else {
			this.labelText = null;
			this.selectedIcon = null;
			this.checkArea = null;
			this.disabledOverlay = null;
		}
		// valid is true only when the root and all four child views were found. A null root leaves
		// every view null.
		this.valid = false;
		if ((null != this.root) && (null != this.labelText) && (null != this.selectedIcon) && (null != this.checkArea) && (null != this.disabledOverlay)) {
			this.valid = true;
		}
	}

	/**
	 * セルのボタンにクリックリスナーを設定する
	 */
	void setClickListener(View.OnClickListener listener) {
		// Does nothing when the button was not found, so cells that are not valid can be passed.
		if (null != checkArea) {
			checkArea.setOnClickListener(listener);
		}
	}

}
