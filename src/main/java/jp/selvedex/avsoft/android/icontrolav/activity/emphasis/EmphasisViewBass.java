package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Bass emphasis gauge: the dialog gauge with its own background and colour.
 */
final class EmphasisViewBass extends EmphasisViewDialog {
	EmphasisViewBass(EmphasisActivity activity) {
		super(activity, R.drawable.emphasis_bass_bg, "BASS", 0xFFFF8C1E);
	}
}
