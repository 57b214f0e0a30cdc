package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Supported only when the remote type is 1.
 */
final class ModeOneCondition extends SoundExpTypeB {

	ModeOneCondition(final SoundExpContext data) {
		super(data);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.remoteInfo.remoteType == 1;
	}

}
