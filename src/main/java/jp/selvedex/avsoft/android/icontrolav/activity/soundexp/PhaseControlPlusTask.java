/*
 * Runnable that, each time it runs, asks the command manager for the audio status, reaching the
 * manager through the activity class's static accessor.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class PhaseControlPlusTask implements Runnable {

	final SoundSettingPhaseControlPlusActivity activity;

	PhaseControlPlusTask(SoundSettingPhaseControlPlusActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		SoundSettingPhaseControlPlusActivity.getCommandManager().getAudioStatus();
	}
}
