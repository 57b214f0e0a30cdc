/*
 * Tracks which name field is being edited. Gaining focus records the row's input code in the
 * activity and attaches the shared Done handler. Losing focus detaches it and restores the stored
 * name.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import android.view.View;
import android.widget.EditText;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;

final class FocusChangeHandler implements View.OnFocusChangeListener {
	final InputEditAdapter adapter;
	private final InputSource item;
	
	FocusChangeHandler(InputEditAdapter adapter, InputSource item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		EditText editText = (EditText)v;
		if (hasFocus) {
			this.adapter.activity.focusedId = item.code;
			editText.setOnEditorActionListener(this.adapter.editorActionListener);
		}
		else {
			editText.setOnEditorActionListener(null);
			// Text not confirmed with Done is thrown away here, because only EditorActionHandler
			// writes item.name.
			editText.setText(item.name);
		}
	}
}
