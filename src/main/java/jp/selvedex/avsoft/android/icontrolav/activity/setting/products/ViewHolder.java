/*
 * Holds the subviews of one device list row, so ProductListAdapter looks them up once and then
 * reuses them from the view tag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public TextView titleLabel;
    public TextView ipAddressLabel;
    public View checkMark;
    public View detailButton;
    public View bottomLine;
    public ImageView accessoryImage;
}
