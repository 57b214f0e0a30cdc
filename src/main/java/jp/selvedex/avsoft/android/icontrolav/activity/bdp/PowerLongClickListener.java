package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Power button of the play-key screen, long press: the key goes out in its long form. */
final class PowerLongClickListener implements View.OnLongClickListener {
    private final BdpPlayKeyActivity activity;

    PowerLongClickListener(BdpPlayKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        CommandManager.getInstance().sendBdPower(true);
        // Consumed, so no short click follows.
        return true;
    }
}
