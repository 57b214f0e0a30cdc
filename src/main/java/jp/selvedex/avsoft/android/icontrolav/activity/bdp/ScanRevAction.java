/*
 * Replaces PlayAction's Play key with the reverse scan command, sent through the shared
 * CommandManager with the false flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/** Reverse scan key of the play-key screen. */
final class ScanRevAction extends PlayAction {
    ScanRevAction(BdpPlayKeyActivity activity) {
        super(activity);
    }

    @Override
    void send() {
        CommandManager.getInstance().sendBdScanRev(false);
    }
}
