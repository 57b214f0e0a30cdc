/*
 * Keeps no state of its own. Android also calls this listener when setChecked changes the state
 * from code, so updating the button programmatically reaches sendMute too.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.widget.CompoundButton;

/**
 * Passes each checked-state change straight to ControlActivity.sendMute.
 */
final class MuteCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ControlActivity activity;
    
    MuteCheckListener(ControlActivity activity){
        this.activity=activity;
    }
    
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ControlActivity.sendMute(this.activity, isChecked);
    }
}
