/*
 * Lets a presenter show a floating label panel, with an accessory view, over a row's vertical
 * span, then hide or dismiss it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

// ---------------------------------------------------------
// InputPanelインターフェース
// ---------------------------------------------------------
public interface InputPanel {
	void dismiss();

	void showAt(int x, int y, int bottomY);

	void attachView(View view);

	void setLabel(String label);

	void setVisible(boolean visible);
}
