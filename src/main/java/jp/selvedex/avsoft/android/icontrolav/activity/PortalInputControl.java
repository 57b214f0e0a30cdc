/*
 * PageGroup for the portal input-control entry, with its own string array and drawables. It
 * overrides currentTarget: when the inherited target is inputControlItem, it reads the input code
 * of the zone chosen by appSettings.mode (0 uses function, 1 to 3 use zone 2 to zone 4 input). If
 * that code is 0, it resets the group's index and returns the target at the reset position
 * instead.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class PortalInputControl extends PageGroup {
	
	@Override
	protected final ActivityTarget currentTarget() {
		ActivityTarget target = super.currentTarget();
		
		// 入力コードが0の場合はインデックスをリセットしてターゲットを取り直す.
		if (target == TransitionBarActivity.inputControlItem) {
			
			// Modes outside 0 to 3 leave the code at 0, so they also cause the reset.
			byte currentCode = 0;
			
			switch (MemoryManager.getInstance().appSettings.mode)
			{
			case 0:
				currentCode = MemoryManager.getInstance().avrRemote.status.function;
				break;
			case 1:
				currentCode = MemoryManager.getInstance().avrRemote.status.zone2Input;
				break;
			case 2:
				currentCode = MemoryManager.getInstance().avrRemote.status.zone3Input;
				break;
			case 3:
				currentCode = MemoryManager.getInstance().avrRemote.status.zone4Input;
				break;
			default:
				break;
			}
			
			if (currentCode == 0) {
				super.resetIndex();
				target = super.currentTarget();
			}
		}
		
		return target;
	}
	
	PortalInputControl(String stringResourceKey, ActivityTarget[] targets) {
		super(stringResourceKey, R.array.fy14portal_input_control, R.drawable.avr13_and_portal_380, R.drawable.avr13_32k_ip_po_1363, R.drawable.avr13_32k_ip_co_1328, targets);
	}
}
