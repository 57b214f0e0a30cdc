/*
 * Mutable holder of display fields that build() turns into a SoundExpContext. Callers set only the
 * fields they need and leave the rest at the constructor defaults.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class SoundExpBuilder {
	int iconResId1;
	int iconResId2;
	int iconResId3;
	int mode;
	int descriptionResId;
	int color;
	int defaultColor;
	int iconResId;
	int nameResId;
	int levelCount;
	String name;

	SoundExpBuilder() {
		iconResId1 = 0;
		iconResId2 = 0;
		iconResId3 = 0;
		mode = 0;
		descriptionResId = 0;
		color = 0;
		defaultColor = 0xff505050;
		iconResId = 0;
		nameResId = 0;
		levelCount = -1;
		name = null;
	}

	SoundExpBuilder(byte unused) {
		this();
	}
	
	final SoundExpContext build() {
		// A non-null name takes precedence, and the context is built from that string with
		// nameResId ignored. Otherwise the string resource id is passed.
		if (name == null) {
			SoundExpContext soundExpContext = new SoundExpContext(nameResId, iconResId, iconResId1,
					iconResId2, iconResId3, mode, descriptionResId, color, defaultColor, levelCount);
			return soundExpContext;
		} else {
			SoundExpContext soundExpContext = new SoundExpContext(name, iconResId, iconResId1,
					iconResId2, iconResId3, mode, descriptionResId, color, defaultColor, levelCount);
			return soundExpContext;
		}
	}
}
