/*
 * On click, records pending transition 3, then animates out to the cursor-key or play-key target,
 * depending on the stored control type.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class ModeClickListener implements View.OnClickListener {
	final TransitionBarActivity activity;
	ModeClickListener(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
    	TransitionBarActivity.setPendingTransition(3);
    	
        // モードによって遷移先を決める.
    	if (1 == MemoryManager.getInstance().appSettings.bdpControlType) {
    		// A bdpControlType of 1 selects the cursor-key target; any other value, including 0,
    		// selects the play-key target.
    		TransitionBarActivity.animateOutToTarget(activity, TransitionBarActivity.bdpCursorKeyItem);
        } else {
        	TransitionBarActivity.animateOutToTarget(activity, TransitionBarActivity.bdpPlayKeyItem);
        }
	}
}
