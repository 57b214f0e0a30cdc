/*
 * Runnable posted holdDelayMs after switching to roll; it starts the label fade through
 * BalanceActivity.fadeOutHold.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

final class FadeOutTask
implements Runnable
{
    FadeOutTask(BalanceActivity balanceactivity)
    {
        activity = balanceactivity;
    }

    @Override
    public final void run()
    {
        BalanceActivity.fadeOutHold(activity);
    }

    final BalanceActivity activity;
}
