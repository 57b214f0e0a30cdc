/*
 * Passes the audio scaler status held in memory to its AudioScalerSetting owner each time the
 * delay-changed callback fires.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class AudioScalerListener extends CommandListener {
	final AudioScalerSetting owner;
	AudioScalerListener(AudioScalerSetting owner){
		this.owner = owner;
	}

	@Override
	public void onDelayChanged() {
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.audioScaler);
	}
}
