/*
 * Variant of SoundExpTypeB whose isSupported returns true only when MemoryManager's
 * avrRemote.avrModel.hiBitType equals 1. The context goes to the superclass unchanged.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Supported only when the hi-bit type is 1.
 */
final class ModeOneCondition extends SoundExpTypeB {

	ModeOneCondition(final SoundExpContext data) {
		super(data);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.hiBitType == 1;
	}

}
