/*
 * Feeds list rows for feature sets: each row is filled from the set's first control, showing an
 * icon background, a step image, the label and the text. When the list scraps a row, both image
 * backgrounds are cleared.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * FeatureListAdapterのクラス
 */
final class FeatureListAdapter extends ArrayAdapter implements AbsListView.RecyclerListener {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity {@link SoundExpActivity}
	 */
	FeatureListAdapter(SoundExpActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	/**
	 * Per the AdapterView contract, IGNORE_ITEM_VIEW_TYPE asks the list not to offer these rows
	 * back as convertView for reuse.
	 */
	@Override
	public int getItemViewType(int position) {
		return IGNORE_ITEM_VIEW_TYPE;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.layout_soundexp_listitem, null);
		}
		FeatureSet featureSet = (FeatureSet)getItem(position);
		SoundExpControl control = (SoundExpControl)featureSet.getControls()[0];
		// An active control shows its model's icon as background and an inactive one a fixed
		// drawable; the step value is then used directly as the foreground resource id.
		int iconStep = control.isActive() ? control.getModel().getIconResId(): R.drawable.avr12_32k_ip_ic_1221;
		view.findViewById(R.id.icon_left_bg).setBackgroundResource(iconStep);
		iconStep = control.getStep();
		view.findViewById(R.id.icon_left).setBackgroundResource(iconStep);

		((TextView)view.findViewById(R.id.text_upper)).setText(control.getLabel());
		((TextView)view.findViewById(R.id.text_lower)).setText(control.getText());
		return view;
	}

	/**
	 * Setting resource 0 removes both backgrounds, so a scrapped row no longer holds its
	 * drawables.
	 */
	@Override
	public void onMovedToScrapHeap(View view) {
		view.findViewById(R.id.icon_left_bg).setBackgroundResource(0);
		view.findViewById(R.id.icon_left).setBackgroundResource(0);
	}
}
