package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class InputControlClickListener implements View.OnClickListener {
	final InputControlActivity activity;

	InputControlClickListener(InputControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Any click on this view closes the activity's sub panel.
		activity.clearSubPanel();
	}
}
