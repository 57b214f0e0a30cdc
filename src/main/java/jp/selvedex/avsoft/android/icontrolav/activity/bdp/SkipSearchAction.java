/*
 * Replaces PlayAction's Play key with CommandManager's sendBdSkip, passing false, so this skip
 * search key sends the skip command.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Skip search key of the play-key screen. */
final class SkipSearchAction extends PlayAction {
    SkipSearchAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdSkip(false);
    }
}
