/*
 * Replaces PlayAction's Play key with the pause command, sent through CommandManager with false,
 * the flag the short power press also uses.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Pause key of the play-key screen. */
final class PauseAction extends PlayAction {
    PauseAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdPause(false);
    }
}
