/*
 * Sets the front model's alpha to 1 minus half of elapsed, giving 1 at the start, 0.75 halfway and
 * 0.5 at the end.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.graphics.anim.AnimationListener;

final class ItemFadeListener implements AnimationListener {
	final ShadowedStatusItem owner;

	ItemFadeListener(ShadowedStatusItem parent) {
		owner = parent;
	}

	@Override
	public final boolean update(float elapsed, boolean active) {
		owner.getFrontModel().state.texEnvColor[3] = 1 - 0.5f * elapsed;
		return true;
	}
}
