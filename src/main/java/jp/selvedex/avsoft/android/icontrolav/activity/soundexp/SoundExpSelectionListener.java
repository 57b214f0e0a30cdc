package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * Told of every touch delivered on the view, with the item hit (null for empty space).
 */
interface SoundExpSelectionListener {

	void onItemTouched(SoundExpViewBase view, SoundExpScreen from, TouchEvent event, ItemRenderer item);
}
