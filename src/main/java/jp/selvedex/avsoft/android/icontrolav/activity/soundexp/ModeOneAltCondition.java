package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Same check as ModeOneCondition: the remote type must be 1.
 */
final class ModeOneAltCondition extends SoundExpTypeB {

	ModeOneAltCondition(final SoundExpContext data) {
		super(data);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.remoteInfo.remoteType == 1;
	}

}
