/*
 * Turns a newly checked button into a tab selection on the status activity and remembers its id in
 * displayState. It tells the activity whether the listening status cell is currently visible.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;
import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav.common.CheckedButtonGroup;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class CheckedChangeListener extends CheckedButtonGroup {

    final Fy14StatusActivity activity;

    CheckedChangeListener(final Fy14StatusActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public final View findView(final int id) {
        return activity.findViewById(id);
    }

    @Override
    public final void onButtonChecked(final CompoundButton button, final boolean checked) {
        // Unchecks are ignored, so each change in the group acts only once, for the button that
        // became checked.
        if (checked) {
            activity.onTabSelected(button.getId(),
                    findView(R.id.listening_status).getVisibility() == View.VISIBLE);
            Fy14StatusActivity.displayState.inputResId = button.getId();
        }
    }
}
