/*
 * List adapter that draws the device rows of SelectProductActivity from its itemList. A row view
 * is inflated when no tagged view is supplied; its subviews are cached in a ViewHolder stored as
 * the view tag and then filled from the matching ProductItem. Until a device is connected, the
 * last row shows a white IP label and an arrow. After that it looks like the other rows, with a
 * grey label, a detail mark and a detail button. Each bind attaches a new DetailClickListener, so
 * a reused view opens the row it now shows.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class ProductListAdapter extends BaseAdapter {
    final SelectProductActivity activity;

    // 各行の表示に使用するレイアウトを準備
    private LayoutInflater mInflater;

    public ProductListAdapter(final SelectProductActivity parentActivity, final Context context) {
        activity = parentActivity;

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // Count and items read activity.itemList on every call rather than keeping a copy.
        return activity.itemList.size();
    }

    @Override
    public final Object getItem(final int position) {
        return activity.itemList.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        // 端末情報取得
        final DeviceInfo currentInfo = activity.getCurrentDevice();

        // A supplied view is reused only if it carries a tag; a view without one is replaced by a
        // fresh inflation.
        boolean newView = true;
        View view = convertView;
        if (view != null) {
            if (view.getTag() != null) {
                newView = false;
            }
        }

        ViewHolder holder = null;
        if (newView) {
            holder = new ViewHolder();

            view = mInflater.inflate(R.layout.layout_setting_select_device_cell, null);

            // メンバ変数に設定
            holder.checkMark = view.findViewById(R.id.ImageCheckMark);
            holder.ipAddressLabel = (TextView) view.findViewById(R.id.LabelIpAddress);
            holder.titleLabel = (TextView) view.findViewById(R.id.LabelTitle);
            holder.accessoryImage = (ImageView) view.findViewById(R.id.ImageViewCellAccessory);
            holder.detailButton = view.findViewById(R.id.ButtonDetail);
            holder.bottomLine = view.findViewById(R.id.ImageLineBottom);

            // セルのビューホルダーに設定
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // ビューホルダまたはその部品がNULLの場合
        if (holder == null || holder.checkMark == null || holder.ipAddressLabel == null || holder.titleLabel == null
                || holder.accessoryImage == null || holder.detailButton == null || holder.bottomLine == null) {
            // If the holder or any cached subview is missing, the view is returned without any
            // data bound to it.
            return view;
        }

        // テーブル情報の取得
        final ProductItem item = activity.itemList.get(position);

        // タイトルラベル更新
        holder.titleLabel.setText(item.name);

        // チェックマーク画像を表示
        if (item.checkMarkVisible) {
            holder.checkMark.setVisibility(View.VISIBLE);
            // Each visible check mark is also added to selectedViews.
            activity.selectedViews.add(holder.checkMark);
        } else {
            holder.checkMark.setVisibility(View.INVISIBLE);
        }

        // 下線画像を表示
        if (item.bottomLineVisible) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }

        // 最終行
        final boolean isLastRow = activity.isLastIndex(position);

        // 最終行でない　or 最終行で接続済みの場合
        if (!isLastRow || currentInfo != null) {
            // ラベルカラー指定
            holder.ipAddressLabel.setTextColor(Color.rgb(122, 122, 122));
            // 非表示、表示指定
            if (!isLastRow) {
                // Rows other than the last hide the IP label with GONE; the connected last row
                // shows it in grey.
                holder.ipAddressLabel.setVisibility(View.GONE);
            } else {
                holder.ipAddressLabel.setVisibility(View.VISIBLE);
            }
            holder.titleLabel.setVisibility(View.VISIBLE);
            // 詳細画像を表示する
            holder.accessoryImage.setBackgroundResource(R.drawable.setting_menu_detailmark);
            // 詳細ボタンを表示する
            holder.detailButton.setVisibility(View.VISIBLE);
        }

        // 最終行で未接続の場合
        else {
            // ラベルカラー指定
            holder.ipAddressLabel.setTextColor(Color.rgb(255, 255, 255));
            // 非表示、表示指定
            holder.ipAddressLabel.setVisibility(View.VISIBLE);
            // The unconnected last row shows only the white IP label, with no title and no detail
            // button.
            holder.titleLabel.setVisibility(View.GONE);
            // 矢印画像を表示する
            holder.accessoryImage.setBackgroundResource(R.drawable.setting_menu_next);
            // 詳細ボタンを隠す
            holder.detailButton.setVisibility(View.GONE);
        }

        // 詳細ボタンが押されたときの処理
        holder.detailButton.setOnClickListener(new DetailClickListener(this, position));

        return view;
    }
}
