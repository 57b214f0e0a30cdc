/*
 * On the timer's handler, starts the timer unless it is running: sets running, calls onStart and
 * schedules the first tick one interval later.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

final class TimerStartTask implements Runnable
{

    final RepeatingTimer timer;

    TimerStartTask(RepeatingTimer anonymousRepeatingTimer)
    {
        timer = anonymousRepeatingTimer;
    }

    public final void run()
    {
        if(!timer.running)
        {
            timer.running = true;
            RepeatingTimer.onStart();
            timer.postDelayed(timer, timer.intervalMs);
        }
    }
}
