package jp.selvedex.avsoft.android.icontrolav.common;

/**
 * シンプルなタイマーの実装です。
 */
public final class TimeoutTimer {

	/** The current timer task. */
	private TimerThread thread = null;
	/** Cancellation flag. */
	boolean cancelled = false;
	/** Timer duration in milliseconds. */
	int duration = 0;
	/** タイムアウト通知インターフェース。 */
	TimeoutListener callback = null;

	/** 残りのタイミング時間（ミリ秒）。 */
	public int remaining = 0;


	/** タイマーインスタンスのコンストラクタ。 */
	public TimeoutTimer() {
		thread = new TimerThread(this);
		cancelled = false;
		callback = null;
		duration = 0;
	}

	/** Cancels the current timer. */
	public final void cancel() {
		// This only sets a flag. The thread checks it once per 200 ms step, so the loop ends at
		// its next check and remaining drops to 0 without a callback.
		cancelled = true;
	}

	/**
	 * Set and start a new timer task.
	 * @param time_ms length of the task in milliseconds
	 * @param listener object to callback once completed without cancellation
	 */
	public final void start(int time_ms, TimeoutListener listener) {
		duration = time_ms;
		remaining = time_ms;
		callback = listener;
		thread.start();
	}
}
