/*
 * Forwards a click on a row's sub-selection button to the activity, with the position captured
 * when the row was bound.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class InputCellClickListener implements View.OnClickListener {
    final InputSelectAdapter adapter;
    private final int mPosition;

    InputCellClickListener(InputSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.mPosition = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.owner.selectInputAt(mPosition);
    }
}
