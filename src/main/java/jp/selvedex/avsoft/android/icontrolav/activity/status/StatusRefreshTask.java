/*
 * When run, asks the command manager obtained statically from the activity class for the MCACC
 * memory status.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class StatusRefreshTask implements Runnable {

	final Fy14StatusActivity activity;

	StatusRefreshTask(Fy14StatusActivity fy14) {
		activity = fy14;
	}

	@Override
	public final void run() {
		Fy14StatusActivity.getCommandManager().getMcaccMemoryStatus();
	}
}
