/*
 * Replaces PlayAction's Play key with the forward scan command, sent through the shared
 * CommandManager with the false flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Forward scan key of the play-key screen. */
final class ScanFwdAction extends PlayAction {
    ScanFwdAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdScanFwd(false);
    }
}
