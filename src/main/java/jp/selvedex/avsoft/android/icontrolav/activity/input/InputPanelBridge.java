/*
 * Implements InputPanel by forwarding each call to the activity's popOverView, doing nothing while
 * that view is null. showAt receives coordinates from the presenter and shifts them by the content
 * block's top and the wrapping view's left before showing the popover.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

// ---------------------------------------------------------
// InputPanel委譲クラス
// ---------------------------------------------------------
final class InputPanelBridge implements InputPanel {
	final InputControlActivity activity;

	InputPanelBridge(InputControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dismiss() {
		if (activity.popOverView != null) {
			//ポップオーバービューを非表示にします
			activity.popOverView.hidePopOver();
		}
	}

	@Override
	public final void showAt(int x, int y, int bottomY) {
		// Example: x 10 and y 80, with contentBlock top 120 and wrapContent left 16, show at 26,
		// 200, and the bottom is shifted by the same 120.
		int offsetY = 0;
		if (activity.popOverView != null) {
			if (activity.contentBlock != null) {
				offsetY = activity.contentBlock.getTop();
			}
			int baseX = 0;
			if (activity.wrapContent != null) {
				baseX = activity.wrapContent.getLeft();
			}
			//ポップオーバービューを表示します
			activity.popOverView.showAt(baseX + x, offsetY + y, offsetY + bottomY);
		}
	}

	@Override
	public final void attachView(View view) {
		if (activity.popOverView != null) {
			//ポップオーバービューに対して引数で指定されたviewをセットします
			activity.popOverView.setAccessoryView(view);
		}
	}

	@Override
	public final void setLabel(String label) {
		if (activity.popOverView != null) {
			//ポップオーバービューに対して引数で指定されたラベルをセットします
			activity.popOverView.setLabel(label);
		}
	}

	@Override
	public final void setVisible(boolean visible) {
		if (activity.popOverView != null) {
			int visibility = visible ? View.VISIBLE : View.INVISIBLE;
			if (visibility != activity.popOverView.getVisibility()) {
				//表示状態が変わる場合のみ更新します
				activity.popOverView.setVisibility(visibility);
			}
		}
	}
}
