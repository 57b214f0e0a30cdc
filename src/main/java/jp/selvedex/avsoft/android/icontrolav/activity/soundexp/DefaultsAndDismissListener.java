/*
 * Click handler for a dialog button: it restores the default values of the feature sets given at
 * construction through SoundExpActivity.restoreDefaultValues, then dismisses the dialog.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.app.Dialog;
import android.view.View;

final class DefaultsAndDismissListener
    implements View.OnClickListener
{

    /**
     * The array is stored as passed, without a copy, so changes made to it before the click are
     * seen.
     */
    DefaultsAndDismissListener(SoundExpActivity soundexpactivity, FeatureSet afeatureset[], Dialog dialog1)
    {
        activity = soundexpactivity;
        items = afeatureset;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view)
    {
        // The feature set is applied before the dialog is dismissed.
        SoundExpActivity.restoreDefaultValues(items);
        dialog.dismiss();
    }

    final SoundExpActivity activity;
    private final Dialog dialog;
    private final FeatureSet items[];
}
