/*
 * Forwards a tap on a list cell to the presenter's item handler, except while a drag is in
 * progress, so releasing a dragged row does not also select it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class CellClickListener implements View.OnClickListener {
    final InputControlListAdapter adapter;
    private final int position;
    private final View view;

    CellClickListener(InputControlListAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if(!adapter.activity.dragging) {
            adapter.activity.onItemClick(position, view);
        }
    }
}
