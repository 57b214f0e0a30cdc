package jp.selvedex.avsoft.android.icontrolav.common;

/**
 * Timer backed by a background thread.
 */
final class TimerThread extends Thread {

	/** Timer owner. */
	final TimeoutTimer owner;


	/**
	 * コンストラクタ。
	 * @param timer 親インスタンスへの参照
	 */
	TimerThread(TimeoutTimer timer) {
		owner = timer;
	}

	// @see java.lang.Thread#run()
	@Override public final void run() {
		owner.cancelled = false;
		final int dt = 200;
		// Rounds up to whole 200 ms steps. 1000 ms gives 5 steps and 1001 ms gives 6, so the wait
		// can run up to 199 ms long.
		int steps = (owner.duration+dt-1)/dt;
		for(int i = 0; (i < steps) && !owner.cancelled; i++) {
			try {
				Thread.sleep(dt);
			} catch(Exception e) {

			}
			owner.remaining -= dt;
		}
		owner.remaining = 0;
		if (!owner.cancelled && owner.callback != null) {
			owner.callback.onTimeout();
		}
		owner.callback = null;
	}
}
