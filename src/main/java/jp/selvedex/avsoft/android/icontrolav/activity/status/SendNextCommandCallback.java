/*
 * Walks ModeConstants.modeIds with one speaker-setting request per reply. It uses its result as
 * the next index and lets the queue proceed after the last mode.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav.common.QueuedCommand;

/**
 * 次のモードのコマンドを発行します.
 */
final class SendNextCommandCallback extends QueuedCommand {

    /**
     * メソッド発行対象のアクティビティ.
     */
    final Fy14StatusActivity activity;

    /**
     * インスタンスを生成します.
     * 
     * @param view 送信対象アクティビティ
     */
    SendNextCommandCallback(final Fy14StatusActivity view) {
        this.activity = view;
    }

    /**
     * キューを進めます.
     * 
     * @param value ステータスコマンドコード
     */
    @Override
    public final void onSpeakerChanged(final int value) {
        Integer i = (Integer) this.getResult();
        // A missing result starts the walk at 1, skipping index 0. For example, with four modes,
        // replies request 1, 2 and 3, and the fourth proceeds.
        if (i == null) {
            i = 1;
        }
        if (i >= ModeConstants.modeIds.length) {
            this.getQueue().proceed();
        } else {
            Fy14StatusActivity.getCommandManager().getSpeakerSetting(ModeConstants.modeIds[i]);
            this.setResult(i + 1);
        }
    }
}
