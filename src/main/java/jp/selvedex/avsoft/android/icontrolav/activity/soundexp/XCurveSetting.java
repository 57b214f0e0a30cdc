/*
 * Links the X-curve item to the receiver: applyChange requests the value, sendValue sends a
 * choice, and while the item is active XCurveListener copies status.xCurve back through
 * changeValue on each onCrossoverChanged callback.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class XCurveSetting extends SoundExpSelector {

	XCurveSetting(SoundExpContext activity, SoundExpChoice[] list){
		super(activity, list, 38);
	}

	@Override
	public void applyChange() {
		CommandManager.getInstance().getXCurve();
	}

	@Override
	public void sendValue(int value) {
		CommandManager.getInstance().setXCurve(value);
	}

	/**
	 * One listener per item, so the instance that is removed matches the one that was added.
	 */
	private final CommandListener command = new XCurveListener(this);

	@Override
	public void setActive(boolean active) {
		// The base class is updated before the X-curve listener is attached or detached.
		super.setActive(active);
		if (active) {
			CommandManager.getInstance().addListener(command);
		} else {
			CommandManager.getInstance().removeListener(command);
		}
	}
}
