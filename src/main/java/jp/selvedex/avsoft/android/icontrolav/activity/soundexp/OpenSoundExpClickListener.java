/*
 * Click handler that leaves the sound setting screen for SoundExpActivity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Intent;
import android.view.View;

final class OpenSoundExpClickListener implements View.OnClickListener {

	final SoundSettingBaseActivity activity;

	OpenSoundExpClickListener(final SoundSettingBaseActivity activity) {
		this.activity = activity;
	}

    @Override
	public final void onClick(final View view) {
		SoundSettingBaseActivity.disableTransition();

		final Intent intent = new Intent(this.activity, SoundExpActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing SoundExpActivity in the
		// task are closed instead of a new copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(intent);
		// The current activity is finished only after the start request, and is then told through
		// onSettingClosed.
		this.activity.finish();
		this.activity.onSettingClosed();
	}
}
