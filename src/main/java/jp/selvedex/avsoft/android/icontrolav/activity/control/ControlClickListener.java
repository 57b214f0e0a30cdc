/*
 * Routes taps on the control screen's buttons to static ControlActivity handlers, matching the
 * tapped view by reference against the activity's button fields. Those fields must already be set
 * before any tap arrives.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.view.View;

final class ControlClickListener implements View.OnClickListener {
    final ControlActivity activity;
    
    ControlClickListener(ControlActivity activity){
        this.activity=activity;
    }
    
    /**
     * The checks run in order and at most one branch fires, so a view that matches no field is
     * ignored. Tapping the pop-up itself hides it.
     */
    public final void onClick(View v) {
        if (v == activity.mControlPopOverButton){
            ControlActivity.showPopOver(activity);
        } else if (v == this.activity.mInputSelectButton){
            ControlActivity.openInputSelect(activity);
        }else if (v == this.activity.mListeningModeButton){
            ControlActivity.openListeningMode(activity);
        } else if (v == this.activity.mToneBalanceButton){
            ControlActivity.openToneBalance(activity);
        } else if (v == this.activity.mVideoModeButton){
            ControlActivity.openVideoMode(activity);
        }else if (v == this.activity.mStatusButton){
            ControlActivity.openStatus(activity);
        }else if (v == this.activity.mBdpControlButton){
            ControlActivity.openBdpControl(activity);
        } else if(v == this.activity.mPopUp){
            this.activity.mPopUp.setVisibility(View.INVISIBLE);
        }
    }
}
