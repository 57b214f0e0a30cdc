/*
 * Lists the receiver's HDMI outputs on a status screen, one row per output showing its resolution,
 * deep color and supported color spaces. getCount rebuilds the activity's hdmiOutputs list from
 * capability data, and getItem and getView index that same list, so rows reflect the state read at
 * the last getCount call. Each row's output code picks which group of video status fields it
 * shows.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class HdmiStatusAdapter extends BaseAdapter {
    public HdmiStatusAdapter(Fy13StatusActivity statusActivity) {
        activity = statusActivity;
    }

    @Override
	public final int getCount() {
		// Rebuilt from scratch on each call, so no rows from an earlier category or capability
		// survive and none repeat.
		activity.hdmiOutputs.clear();

		// Rows: 0 = HDMI1 out, 1 = HDMI2 out, 2 = ZONE4 out
		if (3 == activity.selectedCategory) {
			// Counts other than 1 or 2 add no HDMI rows. For example, a count of 2 with ZONE4
			// support gives codes 0, 1, 2 and three rows.
			switch (activity.memory.avr.capability.hdmiOutputCount) {
			case 1:
				activity.hdmiOutputs.add(new Integer(0));
				break;

			case 2:
				activity.hdmiOutputs.add(new Integer(0));
				activity.hdmiOutputs.add(new Integer(1));
				break;
			}

			if (activity.memory.avr.capability.zone4HdmiSupported) {
				activity.hdmiOutputs.add(new Integer(2));
			}
		}

		return activity.hdmiOutputs.size();
	}

    @Override
	public final Object getItem(int position) {
		// Returns the boxed output code stored at this position by the last getCount.
		return activity.hdmiOutputs.get(position);
	}

    @Override
	public final long getItemId(int position) {
		return position;
	}

    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Only a missing view is inflated; a recycled one is reused and its text views are
		// refilled below.
		if (convertView == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			convertView = inflater.inflate(R.layout.layout_status_video_hdmi_cell, null);
			convertView.setVisibility(View.VISIBLE);
		}

		TextView textMonitorLabel = (TextView) convertView.findViewById(R.id.TextVideoHdmiMonitorLabel);
		TextView textResolution = (TextView) convertView.findViewById(R.id.TextVideoHdmiResolution);
		TextView textDeepColor = (TextView) convertView.findViewById(R.id.TextVideoHdmiDeepColor);
		TextView textColorSpace = (TextView) convertView.findViewById(R.id.TextVideoHdmiColorSpace);

		// Code and position can differ: with an output count of 0 but ZONE4 support, position 0
		// holds code 2 and shows ZONE4 out.
		int type = ((Integer) activity.hdmiOutputs.get(position)).intValue();

    	VideoStatus video = activity.memory.avr.status.videoStatus;
    	// These placeholders remain when the code matches no case, so that row shows the bar names
    	// and three dashes.
    	VideoStatus.eResolution resolution = VideoStatus.eResolution.RESOLUTION_BAR;
    	VideoStatus.eDeepColor  deepColor  = VideoStatus.eDeepColor.DEEPCOLOR_BAR;
    	// Indices 2..6 line up with activity.colorSpaceNames
    	boolean[] supportColorSpace = new boolean[7];

    	switch (type) {
    	case 0:
    		textMonitorLabel.setText("HDMI1 out");
    		resolution  = video.thirdResolution;
    		deepColor   = video.thirdDeepColor;
    		supportColorSpace[2] = video.thirdFirstFlag;
    		supportColorSpace[3] = video.thirdSecondFlag;
    		supportColorSpace[4] = video.thirdThirdFlag;
    		supportColorSpace[5] = video.thirdFourthFlag;
    		supportColorSpace[6] = video.thirdFifthFlag;
    		break;
    	case 1:
    		textMonitorLabel.setText("HDMI2 out");
    		resolution  = video.fourthResolution;
    		deepColor   = video.fourthDeepColor;
    		supportColorSpace[2] = video.fourthFirstFlag;
    		supportColorSpace[3] = video.fourthSecondFlag;
    		supportColorSpace[4] = video.fourthThirdFlag;
    		supportColorSpace[5] = video.fourthFourthFlag;
    		supportColorSpace[6] = video.fourthFifthFlag;
    		break;
    	case 2:
    		textMonitorLabel.setText("ZONE4 out");
    		resolution  = video.fifthResolution;
    		deepColor   = video.deepColorBar;
    		supportColorSpace[2] = video.fifthFirstFlag;
    		supportColorSpace[3] = video.fifthSecondFlag;
    		supportColorSpace[4] = video.fifthThirdFlag;
    		supportColorSpace[5] = video.fifthFourthFlag;
    		supportColorSpace[6] = video.fifthFifthFlag;
    		break;
		default:
			textMonitorLabel.setText("");
			break;
    	}
		textResolution.setText(activity.getTextNameResolution(resolution));
		textDeepColor.setText(activity.getTextNameDeepColor(deepColor));
		String colorSpaceString = "";
		// Each set flag adds its name and a space, so flags 2 and 4 give colorSpaceNames[2], a
		// space, colorSpaceNames[4] and a trailing space.
		if (supportColorSpace[2] == false && supportColorSpace[3] == false &&
			supportColorSpace[4] == false && supportColorSpace[5] == false &&
			supportColorSpace[6] == false) {
			colorSpaceString = "---";
		} else {
			if (supportColorSpace[2]) {
				colorSpaceString += activity.colorSpaceNames[2] + " ";
			}
			if (supportColorSpace[3]) {
				colorSpaceString += activity.colorSpaceNames[3] + " ";
			}
			if (supportColorSpace[4]) {
				colorSpaceString += activity.colorSpaceNames[4] + " ";
			}
			if (supportColorSpace[5]) {
				colorSpaceString += activity.colorSpaceNames[5] + " ";
			}
			if (supportColorSpace[6]) {
				colorSpaceString += activity.colorSpaceNames[6] + " ";
			}
		}
		textColorSpace.setText(colorSpaceString);

		return convertView;
	}

	final Fy13StatusActivity activity;
}
