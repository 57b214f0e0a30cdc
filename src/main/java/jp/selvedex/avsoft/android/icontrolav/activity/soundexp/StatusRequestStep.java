package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * First step of the startup queue: once the working status has arrived, the prohibition table is
 * requested for the next step.
 */
final class StatusRequestStep extends QueuedCommand {
	private final SoundExpActivity activity;

	StatusRequestStep(SoundExpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChannelMaskChanged() {
		getQueue().proceed();
		CommandManager.getInstance().getAudioParamProhibitionInfo();
	}
}
