/*
 * Supplies rows for the preset list of a VideoPresetActivity, reading that activity's presetIds
 * array on every call, so rows match whatever the array holds when the list redraws. Each row
 * shows the preset's display type name and a selection mark when its id equals the receiver
 * status's videoPreset. Only preset 4 gets a detail button, whose clicks go to
 * PresetDetailClickListener. A null presetIds gives an empty list.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class PresetAdapter extends BaseAdapter
{

    final VideoPresetActivity activity;

    public PresetAdapter(VideoPresetActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final int getCount()
    {
        // A null presetIds counts as zero rows, so the list stays empty until the activity fills
        // the array.
        return null == activity.presetIds ? 0 : activity.presetIds.length;
    }

    public final Object getItem(int position)
    {
        return activity.presetIds == null ? null : ModeConstants.resolutionNames[activity.presetIds[position]];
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
        if(activity.presetIds != null)
        {
            final int presetId = activity.presetIds[position];
            if(presetId == activity.appMemory.avrRemote.status.videoPreset)
                imageviewcellselect.setVisibility(View.VISIBLE);
            else
                imageviewcellselect.setVisibility(View.INVISIBLE);
            // presetId indexes displayTypeNames, which has five entries, so ids must lie in 0–4;
            // for example, id 1 shows LCD.
            textviewcell.setText(ModeConstants.displayTypeNames[presetId]);
            // A fresh listener is attached each time the row is bound, replacing any listener left
            // on a recycled view.
            if(presetId == 4)
            {
                imageviewcelldetail.setVisibility(View.VISIBLE);
                imageviewcelldetail.setOnClickListener(new PresetDetailClickListener(this));
            } else
            {
                imageviewcelldetail.setVisibility(View.GONE);
            }
        } else
        {
            // Recycled views are reset here, so a row never keeps the mark, text or button of the
            // preset it showed before.
            imageviewcellselect.setVisibility(View.INVISIBLE);
            textviewcell.setText("");
            imageviewcelldetail.setVisibility(View.GONE);
        }
        return view;
    }
}
