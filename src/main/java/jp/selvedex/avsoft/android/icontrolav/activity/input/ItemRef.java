/*
 * Result of resolving a list row: kind tells page-change rows (1 or 2) apart from item rows, and
 * index points into the list state's items.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

final class ItemRef {
    final InputControlListPresenter owner;
    public int kind;
    public int index;

    public ItemRef(InputControlListPresenter activity, int kind, int index) {
        owner = activity;
        this.kind = kind;
        this.index = index;
    }
}
