/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	
	DismissDialogListener() {}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
