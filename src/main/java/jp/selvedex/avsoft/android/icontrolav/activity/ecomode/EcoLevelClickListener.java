/*
 * Sends the back button to goBack and the reset button to confirmReset on the detail activity,
 * matching views by reference. Any other view is ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.view.View;

final class EcoLevelClickListener implements View.OnClickListener {
    final EcoLevelDetailActivity activity;

    EcoLevelClickListener(EcoLevelDetailActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (v == this.activity.backButton) {
            EcoLevelDetailActivity.goBack(this.activity);
            return;
        }
        if (v == this.activity.resetButton) {
            EcoLevelDetailActivity.confirmReset(this.activity);
        }
    }
}
