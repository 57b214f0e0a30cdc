package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Supported when the preset entry at this index equals the expected value.
 */
final class PresetOnCondition extends SoundExpDe {

	PresetOnCondition(final SoundExpChoice[] nodes) {
		super(0, 10, nodes);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.settings.presets[this.preset.getIndex()] == this.preset.getExpected();
	}

}
