package jp.selvedex.avsoft.android.icontrolav.activity;

/**
 * The screens a portal item can lead to.
 */
public enum ScreenType {
	CONTROL,
	INPUT_SELECT,
	LISTENING_MODE,
	STATUS,
	EMPHASIS,
	BALANCE,
	FINGER_EQ,
	SOUND_EXPLORER
}
