package jp.selvedex.avsoft.android.icontrolav.activity.bdp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;

/**
 * Key of a play button: send() sends it to the player. This class is the Play key; the other
 * play keys extend it with their own key.
 */
class PlayAction {
    final BdpPlayKeyActivity activity;

    PlayAction(BdpPlayKeyActivity activity) {
        this.activity = activity;
    }

    void send() {
        CommandManager.getInstance().sendBdPlay(false);
    }
}
