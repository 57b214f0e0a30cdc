package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Finger EQ screen: when the intro has played, the view's listener is taken off again on the UI
 * thread.
 */
final class FingerEqViewListener implements EmphasisViewListener, Runnable {
	final FingerEqActivity activity;

	FingerEqViewListener(FingerEqActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIntroFinished() {
		if (activity.handler != null) {
			activity.handler.post(this);
		}
	}

	@Override
	public final void run() {
		if (activity.eqView != null) {
			activity.eqView.setViewListener((EmphasisViewListener) null);
		}
	}
}
