package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Posted one second after switching to tilt; starts the hold label fade-out.
 */
final class HoldTimeoutTask implements Runnable {
	final EmphasisActivity activity;

	HoldTimeoutTask(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.fadeOutHoldLayout();
	}
}
