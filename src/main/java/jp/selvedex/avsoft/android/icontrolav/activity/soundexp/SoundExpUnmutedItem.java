package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class SoundExpUnmutedItem extends SoundExpPhaseControl {
	SoundExpUnmutedItem(SoundExpChoice[] list) {
		super(0, list, 40);
	}

	/**
	 * Offered only while the receiver has no full-band phase control.
	 */
	@Override
	public boolean isSupported() {
		return !MemoryManager.getInstance().avrRemote.avrModel.fullBandPhase;
	}
}
