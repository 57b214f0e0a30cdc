/*
 * Dialog button handler that dismisses the dialog and then finishes the activity, so the dialog is
 * closed before its activity goes away. Every button index is treated the same.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.DialogInterface;

final class ExitDialogListener
    implements DialogInterface.OnClickListener
{

    ExitDialogListener(SoundExpActivity soundexpactivity)
    {
        activity = soundexpactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        activity.finish();
    }

    final SoundExpActivity activity;
}
