/*
 * Composite setting that passes applyChange and applyValue to its three child settings, in first,
 * second, third order. All three must be assigned before either method runs, or the call fails
 * with a NullPointerException.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class SoundExpGroupItem extends SoundExpSetting {
	SoundExpSetting firstSetting;
	SoundExpSetting secondSetting;
	SoundExpSetting thirdSetting;

	SoundExpGroupItem(SoundExpContext activity, SoundExpChoice[] list) { super(activity, list, (byte) 0); }

	@Override
	public void applyChange() {
		firstSetting.applyChange();
		secondSetting.applyChange();
		thirdSetting.applyChange();
	}

	@Override
	public void applyValue(int value) {
		firstSetting.applyValue(value);
		secondSetting.applyValue(value);
		thirdSetting.applyValue(value);
	}
}
