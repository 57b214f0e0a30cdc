package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Told by an emphasis view when its intro has played to the end. It is called on the view's
 * drawing thread, so implementations post their work to the screen's handler.
 */
interface EmphasisViewListener {
	void onIntroFinished();
}
