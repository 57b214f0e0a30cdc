/*
 * On a pop-over update, resets the current controller if there is one.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import jp.selvedex.avsoft.android.icontrolav.custom.PopOverListener;

final class InputControlUpdateListener implements PopOverListener {
    final InputControlActivity owner;

    InputControlUpdateListener(InputControlActivity activity) {
        owner = activity;
    }

    @Override
    public final void onUpdate() {
        if (owner.currentController != null) {
            owner.currentController.onReset();
        }
    }
}
