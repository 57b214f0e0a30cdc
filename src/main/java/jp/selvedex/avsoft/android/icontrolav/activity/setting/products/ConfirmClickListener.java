/*
 * Click handler for SelectProductActivity that starts the IP address update only when the clicked
 * view is the activity's updateButton; clicks on other views are ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final SelectProductActivity activity;

    ConfirmClickListener(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onClick(final View view) {
        if (view == activity.updateButton) {
            // IPアドレスの更新
            activity.startUpdatingIpAddress();
        }
    }

}
