/*
 * Reports a camera arrival: when an active run reaches elapsed 1, it takes and clears currentName
 * and calls onCameraReached with immediate set to false.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.graphics.anim.AnimationListener;

final class SceneAnimationListener implements AnimationListener {
	final CameraScene owner;

	SceneAnimationListener(CameraScene parent) {
		owner = parent;
	}

	@Override
	public final boolean update(float elapsed, boolean active) {
		if (active && elapsed == 1) {
			final String nameRef = owner.currentName;
			// Clearing the name before the callback makes each pick report only once, even if
			// further updates arrive at elapsed 1.
			owner.currentName = null;
			if (nameRef != null) {
				owner.onCameraReached(nameRef, false);
			}
		}
		return false;
	}
}
