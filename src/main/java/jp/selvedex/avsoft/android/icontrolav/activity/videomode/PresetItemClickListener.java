package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.view.View;
import android.widget.AdapterView;

final class PresetItemClickListener implements
AdapterView.OnItemClickListener
{

    final VideoPresetActivity activity;

    PresetItemClickListener(VideoPresetActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int position, long itemId)
    {
        // Taps are ignored while presetIds is null; otherwise the tapped preset id is sent.
        if(activity.presetIds != null)
            VideoPresetActivity.sendPreset(activity, activity.presetIds[position]);
    }
}
