package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

final class ProductClickListener implements View.OnClickListener {
    final SelectProductActivity activity;

    ProductClickListener(final SelectProductActivity parentActivity) {
        activity = parentActivity;
    }

    @Override
    public final void onClick(final View view) {
        // A button's position in categoryButtons is the device index passed to getCategory.
        for (int index = 0; index < activity.categoryButtons.length; index++) {
            if (view == activity.categoryButtons[index]) {
                activity.selectCategory(view);

                final DeviceMemory info = activity.appMemory.getCategory(index);

                // 取得できた場合
                if (info != null) {
                    // The chosen device memory becomes both pendingEntry and settingState. When
                    // getCategory returns null, only the button selection changes.
                    activity.appMemory.pendingEntry = info;
                    activity.settingState = activity.appMemory.pendingEntry;

                    // 製品選択画面表示
                    activity.changeToDeviceListView(true);
                }
                break;
            }
        }
    }

}
