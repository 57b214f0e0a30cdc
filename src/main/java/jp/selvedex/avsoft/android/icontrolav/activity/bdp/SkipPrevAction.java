/*
 * Replaces PlayAction's Play key with CommandManager's sendBdPrev, passing false, so this
 * skip-back key sends the previous command.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Skip back key of the play-key screen. */
final class SkipPrevAction extends PlayAction {
    SkipPrevAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdPrev(false);
    }
}
