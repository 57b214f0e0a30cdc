/*
 * Supplies rows for the resolution list of a VideoResolutionActivity from its resolutionList of
 * Integer ids, read afresh on every call. Each row shows the id's name from
 * ModeConstants.resolutionNames and a selection mark when the id equals the receiver status's
 * videoResolution. Positions past the end of the list, and ids at or above the name table's
 * length, yield null or blank text instead of an exception.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class ResolutionAdapter extends BaseAdapter
{

    final VideoResolutionActivity activity;

    public ResolutionAdapter(VideoResolutionActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final int getCount()
    {
        return activity.resolutionList.size();
    }

    public final Object getItem(int position)
    {
        if(position < activity.resolutionList.size())
        {
            final int resolutionId = (Integer)activity.resolutionList.get(position);
            // Ten names exist, so ids 0–9 map to a name; for example, 5 gives 1080i, and 12 gives
            // null.
            if(resolutionId < ModeConstants.resolutionNames.length)
                return ModeConstants.resolutionNames[resolutionId];
        }
        return null;
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewgroup)
    {
        if(view == null)
        {
            view = activity.getLayoutInflater().inflate(R.layout.layout_video_mode_simple_cell, null);
            view.setVisibility(View.VISIBLE);
        }
        View imageviewcellselect = view.findViewById(R.id.ImageViewCellSelected);
        TextView textviewcell = (TextView)view.findViewById(R.id.TextCell);
        View imageviewcelldetail = view.findViewById(R.id.ButtonCellDetail);
        if(position < activity.resolutionList.size())
        {
            final int resolutionId = (Integer)activity.resolutionList.get(position);
            // The mark is set or cleared in both branches, so a recycled row never keeps a stale
            // selection.
            if(resolutionId == activity.appMemory.avrRemote.status.videoResolution)
                imageviewcellselect.setVisibility(View.VISIBLE);
            else
                imageviewcellselect.setVisibility(View.INVISIBLE);
            if(resolutionId < ModeConstants.resolutionNames.length)
                textviewcell.setText(ModeConstants.resolutionNames[resolutionId]);
            else
                textviewcell.setText("");
        } else
        {
            imageviewcellselect.setVisibility(View.INVISIBLE);
            textviewcell.setText("");
        }
        // The detail button is hidden whichever branch ran, so no row of this list ever shows it,
        // even on a recycled view.
        imageviewcelldetail.setVisibility(View.GONE);
        return view;
    }
}
