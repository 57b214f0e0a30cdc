/*
 * Sets activity.inputIndex to 1 when the second input id is checked and differs from the first,
 * otherwise to 0, then applies it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.widget.RadioGroup;

final class InputSourceListener implements RadioGroup.OnCheckedChangeListener {
	final Fy13StatusActivity activity;

	InputSourceListener(Fy13StatusActivity owner) {
		activity = owner;
	}

	@Override
	public final void onCheckedChanged(RadioGroup view, int currentId) {
		activity.inputIndex = activity.firstInputId != currentId && activity.secondInputId == currentId ? 1 : 0;
		activity.applyInputIndex();
	}
}
