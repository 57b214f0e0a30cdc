/*
 * Click handler for a row's detail button in ProductListAdapter; it keeps the row position given
 * at construction and opens the device detail screen for that position.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final ProductListAdapter owner;

    DetailClickListener(final ProductListAdapter ownerAdapter, final int position) {
        owner = ownerAdapter;
        this.position = position;
    }

    private final int position;

    @Override
    public final void onClick(final View v) {
        // 詳細画面遷移
        owner.activity.showDeviceDetail(position);
    }
}
