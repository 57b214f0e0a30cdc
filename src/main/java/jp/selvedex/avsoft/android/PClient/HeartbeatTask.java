/*
 * Timer task that raises its counter by one on each run.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.TimerTask;

final class HeartbeatTask extends TimerTask {

	private Counter counter;

	@Override
	public final void run() {
		counter.increment();
	}

}
