package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Supported when the receiver offers only the FLAT dialog enhancement.
 */
final class PresetOnCondition extends SoundExpDe {

	PresetOnCondition(final SoundExpChoice[] nodes) {
		super(0, 10, nodes);
	}

	@Override
	public final boolean isSupported() {
		return !MemoryManager.getInstance().avrRemote.avrModel.dialogEnhancementUp;
	}

}
