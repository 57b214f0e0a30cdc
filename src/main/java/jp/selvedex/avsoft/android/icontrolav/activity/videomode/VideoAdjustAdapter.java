package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class VideoAdjustAdapter extends ArrayAdapter<Integer> {

	final VideoAdjustActivity activity;

	public VideoAdjustAdapter( VideoAdjustActivity activity, final Context context, final ArrayList objectList ) {
		super( context, R.layout.layout_video_mode_video_adjust_cell, objectList );
		this.activity = activity;
	}

	/**
	 * Items are indexes into activity.itemViews; the prebuilt row is returned and convertView is
	 * ignored, so each slider keeps its own view. refreshSliderValue refreshes it before display.
	 */
	@Override
	public final View getView( final int position, final View convertView, final ViewGroup parent ) {
		final int sliderIdx = getItem( position );
		View rowView = activity.itemViews[ sliderIdx ];
		activity.refreshSliderValue( sliderIdx );
		return rowView;
	}

}
