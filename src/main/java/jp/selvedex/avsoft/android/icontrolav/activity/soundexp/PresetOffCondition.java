package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Opposite of PresetOnCondition: supported when the receiver offers the UP levels too.
 */
final class PresetOffCondition extends SoundExpDe {

	PresetOffCondition(final SoundExpChoice[] nodes) {
		super(R.drawable.avr12_32k_ip_ic_1217, 11, nodes);
	}

	@Override
	public final boolean isSupported() {
		return MemoryManager.getInstance().avrRemote.avrModel.dialogEnhancementUp;
	}

}
