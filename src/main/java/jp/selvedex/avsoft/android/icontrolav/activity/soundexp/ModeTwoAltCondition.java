package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Same check as ModeTwoCondition: the hi-bit type must be 2.
 */
final class ModeTwoAltCondition extends SoundExpTypeB {

	ModeTwoAltCondition(final SoundExpContext data) {
		super(data);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.hiBitType == 2;
	}

}
