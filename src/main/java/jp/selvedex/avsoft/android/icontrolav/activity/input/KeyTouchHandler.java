/*
 * Gives each playback key its pressed look and its commands. Touch-down raises the background
 * level to the panel's key level and starts a reverse or forward scan for tags 4 and 6. Touch-up
 * sends the click through keyClickListener, which for those tags ends the scan. The end of the
 * animation drops the level back to 0.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.TouchAnimator;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class KeyTouchHandler extends TouchAnimator {
    final PlaybackPanel owner;

    KeyTouchHandler(PlaybackPanel panelView, Context context, View view, int i) {
        super(context, view, i, R.anim.input_control_touch);
        owner = panelView;
    }

    @Override
    protected final void onAnimationDone(TouchAnimator view) {
        view.getView().getBackground().setLevel(0);
    }

    @Override
    protected final boolean onTouchUp(View view) {
        owner.keyClickListener.onClick(view);
        return true;
    }

    @Override
    protected final boolean onTouchDown(TouchAnimator view, View view1) {
        // The level is raised before the scan starts, so the key looks pressed while the command
        // is sent.
        view.getView().getBackground().setLevel(owner.getKeyLevel());
        switch ((Integer) view1.getTag()) {
            case 4:
                owner.sendReverseScan();
                break;

            case 6:
                owner.sendForwardScan();
                break;

            default:
                break;
        }
        return true;
    }
}
