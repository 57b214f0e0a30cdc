package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

/**
 * What the detail screen lets the user change for one eco level: the level as a whole, the
 * network standby, HDMI setup and standby-through rows, and whether the reset button shows.
 */
final class EcoLevelRowState {
	public final boolean editable;
	public final boolean networkStandbyEditable;
	public final boolean hdmiSetupEditable;
	public final boolean standbyThroughEditable;
	public final boolean resetVisible;

	final EcoLevelDetailActivity	activity;

	public EcoLevelRowState(EcoLevelDetailActivity activity, boolean editable, boolean networkStandbyEditable,
			boolean hdmiSetupEditable, boolean standbyThroughEditable, boolean resetVisible) {
		this.activity = activity;
		this.editable = editable;
		this.networkStandbyEditable = networkStandbyEditable;
		this.hdmiSetupEditable = hdmiSetupEditable;
		this.standbyThroughEditable = standbyThroughEditable;
		this.resetVisible = resetVisible;
	}

}
