/*
 * Passes the tapped row's resolution id to VideoResolutionActivity.sendResolution.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.view.View;
import android.widget.AdapterView;

final class ResolutionItemClickListener implements
AdapterView.OnItemClickListener
{

    final VideoResolutionActivity activity;

    ResolutionItemClickListener(VideoResolutionActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long itemId)
    {
        // The bounds check ignores a tap whose position is no longer inside resolutionList, for
        // example after the list shrank.
        if(position < activity.resolutionList.size())
            VideoResolutionActivity.sendResolution(activity, (Integer)activity.resolutionList.get(position));
    }
}
