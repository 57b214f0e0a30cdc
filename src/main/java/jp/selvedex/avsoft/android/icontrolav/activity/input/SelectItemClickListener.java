/*
 * Sends an add-favorite request for the chosen item, using a 1-based number from its 0-based
 * position, then hides the panel and resets the presenter.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;

final class SelectItemClickListener implements View.OnClickListener {
    final InputControlListPresenter activity;
    private final int position;

    SelectItemClickListener(InputControlListPresenter activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        activity.communication.setInputControlAddFavorite(position + 1);
        activity.panel.setVisible(false);
        activity.onReset();
    }
}
