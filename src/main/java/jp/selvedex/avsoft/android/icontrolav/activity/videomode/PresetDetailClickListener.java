package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.view.View;

final class PresetDetailClickListener implements
View.OnClickListener
{

    final PresetAdapter adapter;

    PresetDetailClickListener(PresetAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Opens the video adjust screen of preset 4, the preset with the detail button, then
     * rebuilds the preset list.
     */
    public final void onClick(View v)
    {
        VideoPresetActivity.openVideoAdjust(adapter.activity);
        adapter.notifyDataSetChanged();
    }
}
