/*
 * Replaces PlayAction's Play key with CommandManager's sendBdNext, passing false, so this
 * skip-forward key sends the next command.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Skip forward key of the play-key screen. */
final class SkipFwdAction extends PlayAction {
    SkipFwdAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdNext(false);
    }
}
