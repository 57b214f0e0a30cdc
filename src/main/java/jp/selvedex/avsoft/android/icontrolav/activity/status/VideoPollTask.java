/*
 * Runnable that asks the command manager for the video status; StatusCommandListener posts it one
 * second after each video status update.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

/**
 * ステータス表示中のビデオステータス定期取得.
 */
final class VideoPollTask implements Runnable {
    final StatusCommandListener activity;

    VideoPollTask(final StatusCommandListener activity_p) {
        super();
        this.activity = activity_p;
    }

    @Override
    public void run() {
        Fy14StatusActivity.getCommandManager().getVideoStatus();
    }
}
