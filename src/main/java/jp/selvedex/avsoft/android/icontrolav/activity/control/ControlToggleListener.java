package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.widget.CompoundButton;

/**
 * Listener for a toggle whose checked state is passed through to the activity.
 */
final class ControlToggleListener implements CompoundButton.OnCheckedChangeListener {

    final ControlActivity activity;
    
    ControlToggleListener(ControlActivity activity){
        this.activity=activity;
    }
    
    /**
     * The new state goes to access$400 before the controls are refreshed and a sync is requested.
     * It goes to access$600 only after that.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ControlActivity.access$400(this.activity, isChecked);
        this.activity.updateControls();
        this.activity.requestSyncIfNeeded();
        ControlActivity.access$600(this.activity, isChecked);
    }
}
