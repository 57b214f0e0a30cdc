package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the five menu buttons: touch down shows the button's flash, release fades it
 * and sends the button's key.
 */
final class MenuButtonTouchListener implements View.OnTouchListener {
    private final BdpCursorKeyActivity activity;

    MenuButtonTouchListener(BdpCursorKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                activity.initPressed(view);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                activity.startPressedAnim(view);
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
