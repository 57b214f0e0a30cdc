/*
 * Shows the reported working level in milliseconds and schedules the activity's update runnable
 * one second later.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class WorkingTimeListener extends CommandListener {

	final SoundSettingPhaseControlPlusActivity activity;

	WorkingTimeListener(SoundSettingPhaseControlPlusActivity context) {
		activity = context;
	}
	
	@Override
	public final void onWorkingValueReceived() {
		((TextView) activity.findViewById(R.id.working_value)).setText(
				MemoryManager.getInstance().avrRemote.status.extraStatus.level + " ms");
		// Removing before posting keeps at most one run pending, so repeated replies do not pile
		// up timers.
		activity.getHandler().removeCallbacks(activity.updateRunnable);
		activity.getHandler().postDelayed(activity.updateRunnable, 1000);
	}
}
