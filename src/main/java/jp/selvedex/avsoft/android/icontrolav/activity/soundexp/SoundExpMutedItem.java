/*
 * Phase-control item built with a fixed icon and the value 41. It is offered only when the model
 * reports fullBandPhase, and it counts as available when either 40 or 41 is enabled.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class SoundExpMutedItem extends SoundExpPhaseControl {
	SoundExpMutedItem(SoundExpChoice[] list) {
		super(R.drawable.avr12_32k_ip_ic_1213, list, 41);
	}

	@Override
	public boolean isAvailable() { return isEnabled(40) || isEnabled(41); }

	@Override
	public boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.fullBandPhase;
	}
}
