/*
 * Selection handler that logs the chosen selector's label under the tag pioneer and then shows the
 * activity's managed dialog with id 1.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.util.Log;

final class ProhibitListener implements SelectListener {

	final SoundSettingBaseActivity activity;

	ProhibitListener(final SoundSettingBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelect(final SoundExpSelector activator) {
		Log.d("pioneer", "onSettingProhibit("+ activator.getLabel(this.activity.getResources()) + ")");
		this.activity.showDialog(1);
	}
}
