/*
 * Fills speaker list rows from IndicatorStatusElement items, reusing a recycled row when one is
 * given and inflating the row layout otherwise.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/** スピーカー一覧のアダプタ. */
final class SpeakerListAdapter extends ArrayAdapter {
  /** private access class outer reference. */
  final Fy14StatusActivity activity;

  /**
   * CONSTRUCTOR.
   * @param a access class outer reference.
   */
  public SpeakerListAdapter(final Fy14StatusActivity a) {
    // Resource id 0 is passed because getView inflates and fills its own row layout.
    super(a, 0);
    this.activity = a;
  }

  @Override
  public final View getView(final int position, final View convertView,
      final ViewGroup parent) {
    View v = convertView;
    if(null==v) {
      v = this.activity.getLayoutInflater().inflate(R.layout.layout_status_speaker_listitem, null);
    }
    // Items are cast, so anything other than an IndicatorStatusElement in the adapter throws
    // ClassCastException here.
    final IndicatorStatusElement item =
        (IndicatorStatusElement)getItem(position);
    ((TextView)v.findViewById(R.id.speaker_name)).setText(item.getLabel());
    ((TextView)v.findViewById(R.id.speaker_size)).setText(item.getDisplayValue());
    ((TextView)v.findViewById(R.id.speaker_distance)).setText(item.getText());
    ((TextView)v.findViewById(R.id.speaker_system)).setText(item.getMode()==2?"Bi-AMP":"");
    // Every text field is set on each call, including an empty system text when mode is not 2, so
    // a reused row keeps no stale values.
    return v;
  }
}
