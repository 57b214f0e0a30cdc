package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * The view ids of one row of the simple setting screen: the radio group's holder, the mask laid
 * over the row (0 for none), the row's title and the whole row.
 */
final class RadioGroupLayout {

	final int groupLayoutId;
	final int overlayId;
	final int labelId;
	final int titleId;
	final int rowId;

	RadioGroupLayout(int groupId, int maskId, int titleId, int containerId) {
		groupLayoutId = groupId;
		overlayId = maskId;
		labelId = titleId;
		this.titleId = titleId;
		rowId = containerId;
	}
}
