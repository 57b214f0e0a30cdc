/*
 * Replaces PlayAction's Play key with the stop command, sent through the shared CommandManager
 * with the false flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Stop key of the play-key screen. */
final class StopAction extends PlayAction {
    StopAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdStop(false);
    }
}
