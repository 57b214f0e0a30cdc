package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

/**
 * Picks the panel of the connected receiver: the standard panel for the current remote type, the
 * older panel for the earlier ones.
 */
final class FeatureLoaders {

	private FeatureLoaders() {
	}

	static SoundExpControlSet create(SoundExpHost host) {
		if (MemoryManager.getInstance().avrRemote.avrModel.currentMode >= ModeConstants.defaultMode) {
			return SoundExpStandardPanel.create(host);
		}
		return new SoundExpPanel(host, (byte) 0);
	}
}
