/*
 * Display data for one device list row: a title and two visibility flags.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

final class ProductItem {
    public String name;
    public boolean checkMarkVisible;
    public boolean bottomLineVisible;
}
