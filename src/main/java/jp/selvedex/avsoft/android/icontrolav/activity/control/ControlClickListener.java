package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.view.View;

/**
 * One click listener shared by several ControlActivity views. It tells them apart by reference, so
 * each view must be the exact instance stored in the activity field.
 */
final class ControlClickListener implements View.OnClickListener {
    final ControlActivity activity;
    
    ControlClickListener(ControlActivity activity){
        this.activity=activity;
    }
    
    /**
     * Views not listed here are ignored. A tap on the popOver view itself hides it.
     */
    public final void onClick(View v) {
        if (v == activity.callPopOverButton){
            ControlActivity.access$900(activity);
        } else if (v == this.activity.inputSelectButton){
            ControlActivity.access$1100(activity);
        }else if (v == this.activity.listeningModeButton){
            ControlActivity.access$1300(activity);
        } else if (v == this.activity.toneBalanceButton){
            ControlActivity.access$1500(activity);
        } else if (v == this.activity.videoModeButton){
            ControlActivity.access$1700(activity);
        }else if (v == this.activity.statusButton){
            ControlActivity.access$1900(activity);
        }else if (v == this.activity.bdpControlButton){
            ControlActivity.access$2100(activity);
        } else if(v == this.activity.popOver){
            this.activity.popOver.setVisibility(View.INVISIBLE);
        }
    }
}
