package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Same check as ModeOneCondition: the hi-bit type must be 1.
 */
final class ModeOneAltCondition extends SoundExpTypeB {

	ModeOneAltCondition(final SoundExpContext data) {
		super(data);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.hiBitType == 1;
	}

}
