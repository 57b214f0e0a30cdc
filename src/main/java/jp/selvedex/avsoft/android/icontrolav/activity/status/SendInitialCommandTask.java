/*
 * Requests the speaker setting for index 0 of ModeConstants.modeIds. SendNextCommandCallback
 * starts from index 1 when it has no stored result.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;

final class SendInitialCommandTask implements Runnable {
  final Fy14StatusActivity activity;

  SendInitialCommandTask(final Fy14StatusActivity view) {
      this.activity = view;
  }

  @Override
  public final void run() {
      Fy14StatusActivity.getCommandManager().getSpeakerSetting(ModeConstants.modeIds[0]);
  }

}
