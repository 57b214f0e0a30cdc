package jp.selvedex.avsoft.android.icontrolav.activity.balance;

/**
 * Runs on the view's worker looper after the last frame: frees the layers' images.
 */
final class StopTask
implements Runnable
{
    StopTask(BalanceView balanceview)
    {
        view = balanceview;
    }

    @Override
    public final void run()
    {
        for (int i = 0; i < view.layers.length; i++)
            view.layers[i].release();
    }

    final BalanceView view;
}
