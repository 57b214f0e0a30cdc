/*
 * Replaces PlayAction's Play key with the replay command, sent through the shared CommandManager
 * with the false flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Replay key of the play-key screen. */
final class ReplayAction extends PlayAction {
    ReplayAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdReplay(false);
    }
}
