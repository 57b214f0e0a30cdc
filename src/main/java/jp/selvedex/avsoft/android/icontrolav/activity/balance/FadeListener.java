/*
 * Hides the mode label when the fade started by BalanceActivity.fadeOutHold ends;
 * stopFadeAnimation detaches it before cancelling, so a cut-short fade leaves the label shown.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.view.View;
import android.view.animation.Animation;

final class FadeListener
implements android.view.animation.Animation.AnimationListener
{
    FadeListener(BalanceActivity balanceactivity)
    {
        activity = balanceactivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        activity.holdLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }

    final BalanceActivity activity;
}
