/*
 * Click handler that starts the given intent from the activity. Unlike the open and close
 * listeners, it neither calls disableTransition nor finishes the activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Intent;
import android.view.View;

final class StartActivityClickListener implements View.OnClickListener {

	final SoundSettingBaseActivity activity;
	private final Intent intent;

	StartActivityClickListener(final SoundSettingBaseActivity activity, final Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.startActivity(this.intent);
	}
}
