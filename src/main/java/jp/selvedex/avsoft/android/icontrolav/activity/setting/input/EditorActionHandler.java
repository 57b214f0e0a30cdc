/*
 * Handles the Done key of a name field. The typed text becomes the name of the input that has
 * focus and is sent through the activity's changeInputName, and then the keyboard closes.
 * FocusChangeHandler sets focusedId and hideKeyboard resets it to -1.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;

final class EditorActionHandler implements TextView.OnEditorActionListener {
	final InputEditAdapter adapter;
	
	EditorActionHandler(InputEditAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean result = false;
		// Other actions, or Done with no field focused, return false so the default editor
		// handling still applies.
		if ((-1 != this.adapter.activity.focusedId) && (EditorInfo.IME_ACTION_DONE == actionId)) {
			final InputSource inputSource = this.adapter.activity.appMemory.avrRemote.avrModel.findInput(this.adapter.activity.focusedId);
			if (null != inputSource) {
				inputSource.name = v.getText().toString();
				this.adapter.activity.changeInputName(this.adapter.activity.focusedId, v.getText().toString());

				// When the model does not push changes itself, the name is asked for at once, in
				// addition to the timed re-request.
				if (!this.adapter.activity.appMemory.avrRemote.avrModel.autoNotify) {
					CommandManager.getInstance().getInputName(this.adapter.activity.focusedId);
				}
			}
			this.adapter.activity.hideKeyboard();
			result = true;
		}
		return result;
	}
}
