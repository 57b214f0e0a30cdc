/*
 * On the timer's handler, stops the timer if it is running: removes the pending tick, clears
 * running and calls onStop.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

final class TimerStopTask implements Runnable
{

    final RepeatingTimer timer;

    TimerStopTask(RepeatingTimer anonymousRepeatingTimer)
    {
        timer = anonymousRepeatingTimer;
    }

    public final void run()
    {
        if(timer.running)
        {
            timer.removeCallbacks(timer);
            timer.running = false;
            RepeatingTimer.onStop();
        }
    }
}
