/*
 * Holds one rendered list row: the adapter position it was bound to and the view that shows it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class CellEntry {
    final InputControlListPresenter owner;
    public int position;
    public View view;

    public CellEntry(InputControlListPresenter activity, int position, View view) {
        owner = activity;
        this.position = position;
        this.view = view;
    }
}
