package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * Immutable description of one setting: its name (a literal or a string resource), its images,
 * its description, its colours and its sort key. Built only by SoundExpBuilder.build().
 */
final class SoundExpContext {

	/** A literal name, or null when nameResId applies. */
	final String name;
	final int nameResId;
	final int iconResId;
	final int iconResId1;
	final int iconResId2;
	final int iconResId3;
	/** A drawable id, or 0 for none. */
	final int mode;
	final int descriptionResId;
	final int color;
	final int defaultColor;
	/** The sort key, an index into ModeConstants.soundFeatureNames. */
	final int levelCount;

	private SoundExpContext(String name, int nameResId, int iconResId, int iconResId1, int iconResId2,
			int iconResId3, int mode, int descriptionResId, int color, int defaultColor, int levelCount) {
		this.name = name;
		this.nameResId = nameResId;
		this.iconResId = iconResId;
		this.iconResId1 = iconResId1;
		this.iconResId2 = iconResId2;
		this.iconResId3 = iconResId3;
		this.mode = mode;
		this.descriptionResId = descriptionResId;
		this.color = color;
		this.defaultColor = defaultColor;
		this.levelCount = levelCount;
	}

	SoundExpContext(int nameResId, int iconResId, int iconResId1, int iconResId2, int iconResId3,
			int mode, int descriptionResId, int color, int defaultColor, int levelCount) {
		this(null, nameResId, iconResId, iconResId1, iconResId2, iconResId3, mode, descriptionResId,
				color, defaultColor, levelCount);
	}

	SoundExpContext(String name, int iconResId, int iconResId1, int iconResId2, int iconResId3,
			int mode, int descriptionResId, int color, int defaultColor, int levelCount) {
		this(name, 0, iconResId, iconResId1, iconResId2, iconResId3, mode, descriptionResId, color,
				defaultColor, levelCount);
	}
}
