package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * Told when the view moves from one screen to another; the flag is false once a transition has
 * finished.
 */
interface SoundExpStateListener {

	void onScreenChanged(SoundExpViewBase view, SoundExpScreen from, SoundExpScreen to, boolean fullTransition);
}
