/*
 * Runnable that forwards each run to refreshStatus on its owning status activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class ActivityUpdateTask implements Runnable {
	final Fy13StatusActivity activity;

	ActivityUpdateTask(Fy13StatusActivity owner) {
		activity = owner;
	}

	@Override
	public final void run() {
		activity.refreshStatus();
	}
}
