package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Told by the finger EQ view, on the UI thread, when a finger stroke has changed the band levels.
 */
interface EqCallback {
	void onLevelsChanged();
}
