package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * The 83 ms timer of the bass tab: updates the glass from the level.
 */
final class BalanceTask implements Runnable {
	final EmphasisActivity activity;

	BalanceTask(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateGlassCrash();
	}
}
