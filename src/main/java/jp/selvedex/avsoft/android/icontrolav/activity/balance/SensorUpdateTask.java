/*
 * Runnable driven by sensorTimer in BalanceActivity; each run moves the filtered ball one step and
 * redraws it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

final class SensorUpdateTask
implements Runnable
{
    SensorUpdateTask(BalanceActivity balanceactivity)
    {
        activity = balanceactivity;
    }

    @Override
    public final void run()
    {
        BalanceActivity.updateFromSensor(activity);
    }

    final BalanceActivity activity;
}
