/*
 * Click handler that closes the sound setting screen. It calls the static disableTransition,
 * finishes the activity, and then calls the activity's onSettingClosed hook.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {

	final SoundSettingBaseActivity activity;

	CloseClickListener2(final SoundSettingBaseActivity activity) {
		this.activity = activity;
	}

    @Override
    public final void onClick(View view) {
		SoundSettingBaseActivity.disableTransition();

		this.activity.finish();
		this.activity.onSettingClosed();
	}
}
