package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Finger EQ screen: a finished stroke sends the drawn bands.
 */
final class FingerEqCallbackImpl implements EqCallback {
	final FingerEqActivity activity;

	FingerEqCallbackImpl(FingerEqActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLevelsChanged() {
		activity.applyStatus(activity.buildStatus());
	}
}
