package jp.selvedex.avsoft.android.icontrolav.activity.balance;

/**
 * Runs on the view's worker looper; frame 1 is the play image.
 */
final class BallPlayTask
implements Runnable
{
    BallPlayTask(BalanceView balanceview)
    {
        view = balanceview;
    }

    @Override
    public final void run()
    {
        view.ballSprite.setFrame(1);
    }

    final BalanceView view;
}
