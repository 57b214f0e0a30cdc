package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class InputControlClickListener implements View.OnClickListener {
	final InputControlActivity activity;

	InputControlClickListener(InputControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A click on the input-name bar goes back to input select.
		activity.openScreen(7);
	}
}
