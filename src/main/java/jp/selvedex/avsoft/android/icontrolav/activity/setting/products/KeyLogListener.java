/*
 * Logs every key event on an EditText with its action, a readable key name and the current text.
 * When Enter is released, it calls DeviceDetailActivity.applyEnteredIp with the activity it holds.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

/**
 * キーログリスナ.
 *
 */
final class KeyLogListener implements View.OnKeyListener {

	final DeviceDetailActivity activity;

	KeyLogListener(DeviceDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey( View v, int keyCode, KeyEvent event ) {
		String downUp;
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			downUp = "BUTTON DOWN";
			break;
		case KeyEvent.ACTION_UP:
			downUp = "BUTTON UP";
			break;
		case KeyEvent.ACTION_MULTIPLE:
			downUp = "BUTTON MULTIPLE";
			break;
		default:
			downUp = "BUTTON UNKNOWN";
			break;
		}

		// Key codes other than the five named below are logged as their number; for example, Enter
		// appears as 66.
		String keyCodeStr = keyCode + "";
		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			keyCodeStr = "DEL";
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			keyCodeStr = "LEFT";
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			keyCodeStr = "RIGHT";
			break;
		case KeyEvent.KEYCODE_SEARCH:
			keyCodeStr = "SEARCH";
			break;
		case KeyEvent.KEYCODE_BACK:
			keyCodeStr = "BACK";
			break;
		}
		// The cast assumes the listener is attached to an EditText; on any other view it throws
		// ClassCastException.
		AppLog.debug( "EditText" , "Event : [" + downUp + "] CODE : [" + keyCodeStr + "] : " + ((EditText) v).getText() );

		// Acting only on release means one Enter press applies once, rather than on both down and
		// up.
		if( KeyEvent.ACTION_UP == event.getAction() ){
			switch ( keyCode ) {
			case KeyEvent.KEYCODE_ENTER:
				DeviceDetailActivity.applyEnteredIp(activity);
				break;
			}
		}

		// Returning false leaves the event unconsumed, so the EditText still handles the key
		// itself.
		return false;
	}

}
