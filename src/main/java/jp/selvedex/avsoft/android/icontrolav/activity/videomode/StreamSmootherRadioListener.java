/*
 * Maps a checked button in either stream smoother radio group to a mode and sends it: off is 0, on
 * is 1 and, for the link group only, auto is 2. Any other id or group leaves the mode at 3, which
 * still highlights the button but sends nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.widget.RadioGroup;

final class StreamSmootherRadioListener implements RadioGroup.OnCheckedChangeListener
{

    final VideoModeActivity activity;

    StreamSmootherRadioListener(VideoModeActivity activity )
    {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup radiogroup, int itemId)
    {
        int mode = 3;
        if(radiogroup == activity.radioGroupStreamSmoother)
        {
            if(itemId == activity.streamSmootherOffId)
                mode = 0;
            else
            if(itemId == activity.streamSmootherOnId)
                mode = 1;
        } else
        if(radiogroup == activity.radioGroupStreamSmootherLink)
            if(itemId == activity.linkOffId)
                mode = 0;
            else
            if(itemId == activity.linkOnId)
                mode = 1;
            else
            if(itemId == activity.linkAutoId)
                mode = 2;
        VideoModeActivity.highlightRadioButton(radiogroup, activity.IDList, itemId);
        if(3 != mode)
        {
            activity.sendStreamSmoother(mode);
            // After sending, item 4 is marked busy and streamRefresher is pushed back to run 1200
            // ms from now, so rapid changes lead to a single refresh.
            activity.itemBusy[4] = true;
            activity.handler.removeCallbacks(activity.streamRefresher);
            activity.handler.postDelayed(activity.streamRefresher, 1200L);
        }
    }
}
