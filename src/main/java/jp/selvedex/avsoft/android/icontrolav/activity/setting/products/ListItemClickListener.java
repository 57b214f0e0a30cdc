/*
 * Item click handler for the device list of SelectProductActivity. It maps the clicked row to a
 * device index, then either opens the detail screen for the last row when nothing is connected, or
 * selects a device. A device other than the connected one is stored as a copy, disconnected and
 * reconnected without a search, with SaveCallback reporting completion. For the connected device
 * only the addressing mode or the check mark is updated. Demo mode keeps the mode in
 * ipAddressMode, otherwise in connectType.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.View;
import android.widget.AdapterView;

import jp.selvedex.avsoft.android.icontrolav.common.Common.eFlgStatus;
import jp.selvedex.avsoft.android.icontrolav.common.Common.eSettingIpAddress;
import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final SelectProductActivity activity;

    ListItemClickListener(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int itemPosition, final long id) {
        final DeviceInfo currentInfo = activity.getCurrentDevice();

        // routerMode is the addressing mode in effect before this click; it is compared later to
        // decide whether the connected device's mode changed.
        eSettingIpAddress routerMode;
        if (!activity.appMemory.demoMode) {
            routerMode = activity.settingState.connectType;
        } else {
            routerMode = activity.settingState.ipAddressMode;
        }

        // Clicks are handled only while loadState is 0; any other value ignores them.
        if (activity.loadState == 0) {
            // 端末のインデックス
            int deviceIndex = itemPosition;
            // currentIndex以降の行は1つずらす
            if (activity.currentIndex >= 0 && itemPosition >= activity.currentIndex) {
                // Rows at or after currentIndex are shifted by one to skip the device at
                // currentIndex: with currentIndex 1, row 1 maps to device 2 while row 0 stays
                // device 0. A negative currentIndex disables the shift.
                deviceIndex++;
            }

            // 最終行
            final boolean isLastRow = activity.isLastIndex(itemPosition);
            // 最終行で未接続の場合は詳細画面へ遷移
            if (isLastRow && currentInfo == null) {
                activity.showDeviceDetail(deviceIndex);
            } else {
                DeviceInfo info = currentInfo;
                eSettingIpAddress mode;

                // 最終行でない（マニュアル接続は除く）場合
                if (!isLastRow) {
                    // Other rows take their device from settingState.devices and use automatic
                    // addressing; the last row keeps the current device and uses manual
                    // addressing.
                    info = (DeviceInfo) activity.settingState.devices.get(deviceIndex);
                    mode = eSettingIpAddress.IP_ADDRESS_AUTO;
                }
                // 最終行の場合
                else {
                    mode = eSettingIpAddress.IP_ADDRESS_MANUAL;
                }

                // 接続済み以外の場合の処理
                if (!activity.isSameConnectedDevice(info)) {
                    // The connection timer is stopped and the new mode is stored before the old
                    // connection is dropped.
                    activity.stopConnectionTimer();

                    if (!activity.appMemory.demoMode) {
                        activity.settingState.connectType = mode;
                    } else {
                        activity.settingState.ipAddressMode = mode;
                    }

                    // 選択済みとしてマーキングする
                    activity.markSelected(view.findViewById(R.id.ImageCheckMark));
                    activity.changeToDeviceListView(false);

                    activity.communication.disconnect(activity.getConnectionType());

                    // 既に選択されていたメモリを削除してNULLにしておく
                    if (activity.settingState.selectedDevice != null) {
                        // The previous selectedDevice is cleared before a copy of info replaces
                        // it, and statusFlag1 is then set to YES.
                        activity.settingState.selectedDevice.clear();
                        activity.settingState.selectedDevice = null;
                    }
                    // 選択されたメモリを設定に保存
                    activity.settingState.selectedDevice = info.copy();
                    activity.settingState.statusFlag1 = eFlgStatus.YES;

                    // 処理完了時に呼ばれるコールバック
                    final SimpleCallback disconnectCallback = new SaveCallback(this);

                    // The reconnect targets the stored selection; when it completes, SaveCallback
                    // calls onConnectionLost on the activity.
                    activity.communication.connectWithoutSearch(activity.getConnectionType(), disconnectCallback);
                }
                // 接続済み機器の場合
                else {
                    // IPアドレス設定が変わった場合
                    if (mode != routerMode) {
                        // For the connected device, a switch between the last row (manual) and
                        // another row (automatic) stores the new mode and marks the row.
                        if (!activity.appMemory.demoMode) {
                            activity.settingState.connectType = mode;
                        } else {
                            activity.settingState.ipAddressMode = mode;
                        }

                        // 選択済みとしてマーキングする
                        activity.markSelected(view.findViewById(R.id.ImageCheckMark));
                    }
                    // 変わらない場合はチェックマークを表示するだけ
                    else {
                        // With the mode unchanged, the check mark is shown and added to
                        // selectedViews without calling markSelected.
                        final View v = view.findViewById(R.id.ImageCheckMark);
                        if (v != null) {
                            v.setVisibility(View.VISIBLE);

                            activity.selectedViews.add(v);
                        }
                    }
                }
            }
        }
    }

}
