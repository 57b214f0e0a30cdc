package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Finger EQ tab of the emphasis screen: a finished stroke sends the drawn bands.
 */
final class FingerEqListenerImpl implements EqCallback {
	final EmphasisActivity activity;

	FingerEqListenerImpl(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLevelsChanged() {
		activity.removeSensorFingerEq();
	}
}
