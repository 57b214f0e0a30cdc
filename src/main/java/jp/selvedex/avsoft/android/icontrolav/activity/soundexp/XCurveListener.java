package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class XCurveListener extends CommandListener {
	final XCurveSetting owner;
	XCurveListener(XCurveSetting owner){
		this.owner = owner;
	}

	@Override
	public void onCrossoverChanged() {
		// Updates the owning X-curve setting with the receiver's current X-curve value.
		owner.changeValue(SoundExpSetting.getMemory().avrRemote.status.xCurve);
	}
}
