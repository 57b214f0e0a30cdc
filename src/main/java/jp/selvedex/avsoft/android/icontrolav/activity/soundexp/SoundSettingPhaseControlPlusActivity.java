/*
 * A toggle-and-slider screen that also tracks the device's audio status. On resume it registers a
 * command listener and requests the audio status. On pause it removes that listener before the
 * base pause runs. While the on button is touched, the working value view is hidden.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class SoundSettingPhaseControlPlusActivity extends SoundSettingToggleAndSliderActivity {

	public static void launch(BaseActivity transitActivity, SoundExpSetting settingItem, String strOnLabel) {
		launch(SoundSettingPhaseControlPlusActivity.class, transitActivity, settingItem, strOnLabel);
	}

	@Override
	protected final void onTransitionResumed() {
		super.onTransitionResumed();
		
		CommandManager.getInstance().addListener(commandListener);
		CommandManager.getInstance().getAudioStatus();
	}

	@Override
	protected final void onTransitionPaused() {
		CommandManager.getInstance().removeListener(commandListener);
		
		super.onTransitionPaused();
	}
	
	@Override
	protected final void updateButtonTouch(boolean isOnButtonTouched) {
		// INVISIBLE rather than GONE, so the hidden value keeps its space and the layout does not
		// shift.
		findViewById(R.id.working_value).setVisibility(isOnButtonTouched ? View.INVISIBLE : View.VISIBLE);
	}

	private final CommandListener commandListener = new WorkingTimeListener(this);
	
	final Runnable updateRunnable = new PhaseControlPlusTask(this);
	
	protected static CommandManager getCommandManager() {
		return CommandManager.getInstance();
	}
}
