/*
 * Runnable driven by statusTimer; each run recomputes channel levels from the ball position and
 * sends them.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

final class StatusPushTask
implements Runnable
{
    StatusPushTask(BalanceActivity balanceactivity)
    {
        activity = balanceactivity;
    }

    @Override
    public final void run()
    {
        BalanceActivity.pushBalanceStatus(activity);
    }

    final BalanceActivity activity;
}
