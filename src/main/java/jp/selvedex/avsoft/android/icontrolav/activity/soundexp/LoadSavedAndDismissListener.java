/*
 * Handles a click by restoring the saved values of the given feature sets through
 * SoundExpActivity, then dismissing the dialog it was built with.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.app.Dialog;
import android.view.View;

final class LoadSavedAndDismissListener
    implements View.OnClickListener
{

    LoadSavedAndDismissListener(SoundExpActivity soundexpactivity, FeatureSet afeatureset[], Dialog dialog1)
    {
        activity = soundexpactivity;
        // Keeps the array it is given, not a copy, so changes made to it later are what a click
        // restores.
        items = afeatureset;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view)
    {
        // The feature set is reset before the dialog is dismissed.
        SoundExpActivity.restoreSavedValues(items);
        dialog.dismiss();
    }

    final SoundExpActivity activity;
    private final Dialog dialog;
    private final FeatureSet items[];
}
