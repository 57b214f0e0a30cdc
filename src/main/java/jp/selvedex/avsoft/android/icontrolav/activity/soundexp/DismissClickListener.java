/*
 * View click handler that dismisses the dialog handed to its constructor, whichever view fired the
 * click. The click does nothing else.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener
    implements View.OnClickListener
{

    DismissClickListener(SoundExpActivity soundexpactivity, Dialog dialog1)
    {
        activity = soundexpactivity;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    final SoundExpActivity activity;
    private final Dialog dialog;
}
