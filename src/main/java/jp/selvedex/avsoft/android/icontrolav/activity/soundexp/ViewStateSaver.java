/*
 * Saves and restores the sound screen's view mode in the activity's tab bundle. saveState records
 * whether list mode is checked, a numeric mode derived from the focused controller and, for the
 * feature mode, the feature's label and the mode of the controller's parent. restoreState reads
 * these back, selects the matching radio button and, for the feature mode, focuses the named
 * feature when it is found.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.os.Bundle;
import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * ビューのステートを保持
 */
final class ViewStateSaver {
	private final SoundExpActivity activity;

	/**
	 * コンストラクタ
	 * @param activity {@link SoundExpActivity}
	 */
	ViewStateSaver(SoundExpActivity activity) {
		this.activity = activity;
	}

	public void restoreState() {
		int viewMode = 0;
		Bundle bundle = activity.getTabBundle();
		viewMode = bundle.getInt("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.VIEW_MODE", 0);
		boolean isList = bundle.getBoolean("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.IS_LIST", false);
		// List mode takes precedence over any stored view mode.
		if (isList) {
			activity.radioGroup.selectButton(R.id.listMode);
			return;
		}
		// Modes 0 and 1 both restore the physics view and 3 restores lineup; any other value
		// selects nothing.
		switch (viewMode) {
		case 0:
		case 1:
			activity.radioGroup.selectButton(R.id.radio_item_physics);
			break;
		case 2:
			bundle = activity.getTabBundle();
			int viewModeBefore = bundle.getInt("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.VIEW_MODE_BEFORE_FEATURE", 1);
			// The radio button of the mode before the feature is selected first: lineup if that
			// mode was 3, physics otherwise.
			switch (viewModeBefore) {
			case 3:
				activity.radioGroup.selectButton(R.id.radio_item_lineup);
				break;
			default:
				activity.radioGroup.selectButton(R.id.radio_item_physics);
				break;
			}
			String feature = bundle.getString("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.FEATURE");
			boolean found = false;
			if (feature != null) {
				// Matching is by exact equality with the label resolved from current resources;
				// when no set matches or no label was stored, physics is selected again.
				for (FeatureSet physicsObject: activity.physicsObjects) {
					String label = ((SoundExpControl)physicsObject.getControls()[0]).getModel().getLabel(activity.getResources());
					if (feature.equals(label)) {
						AppLog.debug("iControlAV", "Load FEATURE: " + label);
						SoundExpActivity.showNamePlateWithoutAnimation(activity, (SoundExpControl)physicsObject.getPrimary());
						SoundExpActivity.focusFeature(activity, physicsObject);
						found = true;
						break;
					}
				}
			}
			if (!found) {
				activity.radioGroup.selectButton(R.id.radio_item_physics);
			}
			break;
		case 3:
			activity.radioGroup.selectButton(R.id.radio_item_lineup);
			break;
		}
	}

	public void saveState() {
		CompoundButton listMode = (CompoundButton)activity.findViewById(R.id.listMode);
		boolean isList = listMode.isChecked() ? true: false;

		SoundExpView soundExpView = activity.getPhysicsView();
		SoundExpScreen focusedController = soundExpView.getFocusedController();
		int viewMode = getViewMode(focusedController);
		String feature = null;
		int viewModeBefore = 0;
		// Only the feature mode (2) records a feature label and the parent's mode; the cast
		// requires the phase control's controller to be a FeatureSet.
		if (viewMode == 2) {
			LeafElement phaseController = soundExpView.getPhaseControl();
			FeatureSet featureSet = (FeatureSet) phaseController.getController();
			SoundExpControl featureControl = (SoundExpControl)featureSet.getPrimary();
			feature = featureControl.getModel().getLabel(activity.getResources());
			viewModeBefore = getViewMode(focusedController.getParent());
		}

		Bundle bundle = activity.getTabBundle();
		bundle.putBoolean("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.IS_LIST", isList);
		// A mode of 0 is not written, so any previously stored mode stays; the feature key is
		// always written, as null outside mode 2.
		if (viewMode != 0) {
			bundle.putInt("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.VIEW_MODE", viewMode);
		}

		bundle.putString("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.FEATURE", feature);
		if (viewModeBefore != 0) {
			bundle.putInt("jp.selvedex.avsoft.android.icontrolav.activity.soundexp.VIEW_MODE_BEFORE_FEATURE", viewModeBefore);
		}
	}
	private int getViewMode(SoundExpScreen controller) {
		SoundExpView soundExpView = activity.getPhysicsView();
		// Checked in order: slider gives 1, tone 3, phase 2, and a controller matching none gives
		// 0.
		return soundExpView.isSliderController(controller)   ? 1:
			   soundExpView.isToneController(controller)     ? 3:
			   soundExpView.isPhaseController(controller)    ? 2:
			                                                   0;
	}}
