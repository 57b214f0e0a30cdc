/*
 * Supplies this status item's label from the activity's static display state: three listening
 * input ids map to fixed titles, and any other id falls back to the base label.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class TitledStatusItem extends TraceMarker {
	final Fy14StatusActivity activity;

	TitledStatusItem(Fy14StatusActivity fy14, String element, String key, String alias) {
		super(fy14, element, key, alias);
        activity = fy14;
	}

	@Override
	public final String getLabel() {
		String preset;
		switch (Fy14StatusActivity.displayState.inputResId) {
			case R.id.listening_input:
				preset = "Input Status";
				break;
			case R.id.listening_link:
				preset = "Link Status";
				break;
			case R.id.listening_phase:
				preset = "Phase Status";
				break;
			default:
				preset = super.getLabel();
				break;
		}

		return preset;
	}
}
