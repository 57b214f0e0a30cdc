/*
 * Posted by BalanceView.showPauseState so the ball switches to its pause frame on the drawing
 * thread.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

final class BallPauseTask
implements Runnable
{
    BallPauseTask(BalanceView balanceview)
    {
        view = balanceview;
    }

    @Override
    public final void run()
    {
        view.ballSprite.setFrame(0);
    }

    final BalanceView view;
}
