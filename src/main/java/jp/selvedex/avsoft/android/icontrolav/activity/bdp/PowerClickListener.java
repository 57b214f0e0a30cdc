/*
 * Sends the power key with false, its short form. PowerLongClickListener consumes a long press, so
 * this listener does not also fire after one.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Power button of the play-key screen, short press. */
final class PowerClickListener implements View.OnClickListener {
    private final BdpPlayKeyActivity activity;

    PowerClickListener(BdpPlayKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommandManager.getInstance().sendBdPower(false);
    }
}
