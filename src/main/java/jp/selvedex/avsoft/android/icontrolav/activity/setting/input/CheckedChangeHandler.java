/*
 * Records a checkbox toggle on a row. Unchecking marks the row's input disabled, and checking
 * clears that flag. The activity is flagged dirty so a later commit refreshes the inputs. The
 * entry with the same code in the model's input table gets the same flag.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputItem;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;

final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	final InputEditAdapter adapter;
	private final InputSource item;
	
	CheckedChangeHandler(InputEditAdapter adapter, InputSource item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		this.adapter.activity.dirty = true;
		this.item.disabled = !isChecked;
		// update disabled flag
		final AvrInfo avr = this.adapter.activity.appMemory.avrRemote.avrModel;
		final byte id = this.item.code;
		final boolean b = !isChecked;
		// If there is no input table, or no entry for the code, only the row's own source is
		// updated.
		if (null != avr.inputTable) {
			final InputItem pos = avr.inputTable.findItem(id);
			if (null != pos) {
				pos.disabled = b;
			}
		}
	}
}
