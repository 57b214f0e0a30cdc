/*
 * Radio group listener on SelectProductActivity that turns the IP setting on or off. Checking the
 * on button sets settingState.ready and starts the IP update; checking the off button clears it,
 * ends the connections and redraws the device list.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.widget.RadioGroup;

final class IpModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    final SelectProductActivity activity;

    IpModeChangeListener(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // With no settingState the change is ignored. An id matching neither button leaves ready
        // unchanged but still clears failed and acts on the current ready value.
        if (activity.settingState != null) {
            // 有効
            if (activity.onRadioId == checkedId) {
                activity.settingState.ready = true;
            }
            // 無効
            else if (activity.offRadioId == checkedId) {
                activity.settingState.ready = false;
            }
            activity.settingState.failed = false;

            // 有効の場合
            if (activity.settingState.ready) {
                activity.startUpdatingIpAddress();
            }
            // 無効の場合
            else {
                // 接続解除
                activity.communication.endConnections(activity.getConnectionType());
                activity.changeToDeviceListView(false);
            }
        }

    }

}
