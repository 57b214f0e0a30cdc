/*
 * Adds only constructors that pass their arguments to InputControlPresenter.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.LayoutInflater;

public final class InputSelectCellFactory extends InputControlPresenter {

	public InputSelectCellFactory() {
		super();
	}

	public InputSelectCellFactory(Context context, LayoutInflater frag, int number) {
		super(context, frag, number);
	}
}
