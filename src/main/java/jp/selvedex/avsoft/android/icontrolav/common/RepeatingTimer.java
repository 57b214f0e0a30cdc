/*
 * A Handler that runs a task every intervalMs milliseconds on its looper. start and stop are
 * posted as TimerStartTask and TimerStopTask, which check and flip running, so repeated calls
 * change nothing. run requeues itself before calling the task, so a throwing task still leaves the
 * next tick queued.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import android.os.Handler;
import android.os.Looper;

public final class RepeatingTimer extends Handler implements Runnable
{
	private Runnable task;
	boolean running = false;
	long intervalMs = 1000L;

	protected static void onStart()
	{
	}

	protected static void onStop()
	{
	}

    public RepeatingTimer(long interval, Runnable task)
    {
		this.task = task;
		intervalMs = interval;
    }

    public RepeatingTimer(Looper looper, long interval, Runnable task)
    {
        super(looper);
		this.task = task;
		intervalMs = interval;
    }

	public final RepeatingTimer setTask(Runnable task)
	{
		this.task = task;
		return this;
	}

	public final void start()
	{
		post(new TimerStartTask(this));
	}

	public final void stop()
	{
		post(new TimerStopTask(this));
	}

	public final void run()
    {
		postDelayed(this, intervalMs);
		if(task != null)
			task.run();
	}

}
