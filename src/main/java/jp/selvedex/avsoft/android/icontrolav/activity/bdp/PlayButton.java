package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.MotionEvent;
import android.view.View;

/**
 * One of the nine play buttons: its view, its normal and pressed images and its key. It is the
 * touch listener of its view once the reveal has ended: touch down makes it the screen's active
 * button and asks the handler (what 1) to send the key and show the press effect; release lets
 * the next press through.
 */
final class PlayButton implements View.OnTouchListener {
    private final BdpPlayKeyActivity activity;
    private final int viewId;
    private final int normalId;
    private final int pressedId;
    final PlayAction command;
    View view = null;
    private boolean appeared = false;

    PlayButton(BdpPlayKeyActivity activity, int viewId, int normalId, int pressedId, PlayAction command) {
        this.activity = activity;
        this.viewId = viewId;
        this.normalId = normalId;
        this.pressedId = pressedId;
        this.command = command;
    }

    // Looks the view up again (the screen drops its views when paused) and shows it as revealed
    // so far. After the reveal the touch listener is attached here, since the reveal does not run
    // again.
    final void bind() {
        view = activity.findViewById(viewId);
        view.setBackgroundResource(normalId);
        view.setVisibility(appeared ? View.VISIBLE : View.INVISIBLE);
        if (!activity.playReady) {
            view.setOnTouchListener(this);
        }
    }

    final void unbind() {
        if (view != null) {
            view.setOnTouchListener(null);
        }
    }

    final void setAppeared(boolean appeared) {
        this.appeared = appeared;
        if (view != null) {
            view.setVisibility(appeared ? View.VISIBLE : View.INVISIBLE);
        }
    }

    final void startPressEffect() {
        if (view != null) {
            view.setBackgroundResource(pressedId);
        }
    }

    final void endPressEffect() {
        if (view != null) {
            view.setBackgroundResource(normalId);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press counts only while no other press is being handled.
                if (!activity.playActive) {
                    activity.activePlayButton = this;
                    activity.handler.sendEmptyMessage(1);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                BdpPlayKeyActivity.releasePlayActive(activity);
                return true;
            default:
                return true;
        }
    }
}
