package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.widget.CompoundButton;

/**
 * Listener for a toggle whose checked state is passed through to the activity.
 */
final class PowerCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ControlActivity activity;
    
    PowerCheckListener(ControlActivity activity){
        this.activity=activity;
    }
    
    /**
     * The new state goes to setLocalPowerState before the controls are refreshed and a sync is requested.
     * It goes to sendPower before the sync, whose disconnect would otherwise drop the command.
     */
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ControlActivity.setLocalPowerState(this.activity, isChecked);
        this.activity.updateControls();
        ControlActivity.sendPower(this.activity, isChecked);
        this.activity.requestSyncIfNeeded();
    }
}
