/*
 * Rejects text typed or pasted into a name field unless all of it is ASCII letters, digits, spaces
 * or the listed punctuation, and shows the activity's shared toast when it does so.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import android.text.InputFilter;
import android.text.Spanned;

final class CharacterInputFilter implements InputFilter {
	final InputEditActivity activity;
	
	CharacterInputFilter(InputEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
		final CharSequence result;
		// All of source is tested as one string, so a single disallowed character drops the whole
		// insertion by returning an empty string.
		if (!source.toString().matches("([0-9]|[A-Z]|[a-z]|\\]|\\[|!|\\\"|#|\\$|%|&|\\'|\\(|\\)|\\*|\\+|,|-|\\.|\\/|:|;|<|=|>|\\?|@|\\\\|/|\\^|_|\\{|\\}|\\||~| )*")) {
			activity.toast.show();
			result = "";
		}
		else {
			result = source;
		}
		return result;
	}
}
