/*
 * Routes clicks from the push-con and HDMI-out buttons to their actions. It compares views by
 * identity and ignores any other view.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class InputSelectButtonListener implements View.OnClickListener {
    final InputSelectActivity owner;

    InputSelectButtonListener(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        if (view == owner.pushConButton) {
            owner.onPushConButtonClicked();
        } else if (view == owner.hdmiOutButton) {
            owner.showHdmiOutPopOver();
        }
    }
}
