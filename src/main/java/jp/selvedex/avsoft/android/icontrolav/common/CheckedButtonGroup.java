package jp.selvedex.avsoft.android.icontrolav.common;

import android.view.View;
import android.widget.CompoundButton;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Keeps a set of buttons mutually exclusive like a RadioGroup, looking the buttons up
 * by their view ids.
 *
 * You must override {@link #findView(int)} and {@link #onButtonChecked(CompoundButton, boolean)}
 * in sub classes.
 */
public abstract class CheckedButtonGroup {

	/** The listener responsible for handling toggle events on buttons. */
	private final CompoundButton.OnCheckedChangeListener listener;

	/** All the view ids that make up this group. */
	private final Set checkedIds = new HashSet();
	/** The currently selected view id. */
	private int checkedId = 0;


	/** Attempts to find (lookup) and returns the element with the specified view id. */
	public abstract View findView(int viewId);

	/** Lets sub classes know when the state of a particular button/checkbox has changed. */
	public abstract void onButtonChecked(CompoundButton button, boolean isChecked);

	/**
	 * Constructs a new button group instance.
	 */
	public CheckedButtonGroup() {
		// One listener instance is shared by every button, so setCheckedSilently can detach it and
		// attach it again.
		listener = new CheckedChangeListener(this);
	}

	/** Finds the compound button with the given view id, or null. */
	private CompoundButton findButton(int viewId) {
		// Gives null for a missing view and for a view that is not a CompoundButton, so callers
		// must check for null.
		final View v = findView(viewId);
		return (v != null && v instanceof CompoundButton) ? (CompoundButton)v : null;
	}

	/**
	 * Sets the checked state of a button without notifying the listener.
	 *
	 * @param button the button
	 * @param checked the checked
	 */
	private void setCheckedSilently(CompoundButton button, boolean checked) {
		if (button != null) {
			// The listener is removed around setChecked so that a change made in code does not
			// re-enter check() through CheckedChangeListener.
			button.setOnCheckedChangeListener(null);
			button.setChecked(checked);
			button.setOnCheckedChangeListener(listener);
		}
	}

	/** The currently selected button id. */
	public final int getCheckedId() {
		return checkedId;
	}

	/** Programmatically adds a button to this group. */
	public final CheckedButtonGroup addButton(int viewId) {
		final View v = findView(viewId);
		if (v != null) {
			// A new button starts checked only if its id is already the selected one. A view that
			// is not a CompoundButton is not added, and the caller gets null instead of this.
			if (v instanceof CompoundButton) {
				setCheckedSilently((CompoundButton)v, viewId == checkedId);
			} else {
				return null;
			}
		}
		// Ids whose view cannot be found yet are still kept and are synced on the next
		// selectButton. Adding the same id twice has no effect.
		checkedIds.add(viewId);
		return this;
	}

	/** Programmatically select the specified button in this group. */
	public final CheckedButtonGroup selectButton(int viewId) {
		// Selecting the id that is already checked does nothing and sends no callbacks.
		if (viewId != checkedId) {
			int oldId = checkedId;
			for (Iterator i = checkedIds.iterator(); i.hasNext(); ) {
				final int id = (Integer)i.next();
				// Every id in the set is forced to match the new selection, including the button
				// that was just tapped, and no listener fires.
				setCheckedSilently(findButton(id), (id == viewId) );
			}
			// checkedId is updated before the callbacks run, so getCheckedId() already returns the
			// new id inside onButtonChecked.
			checkedId = viewId;

			// The old button is told false before the new button is told true. An id with no
			// resolvable button gets no callback.
			CompoundButton button = findButton(oldId);
			if (button != null) {
				onButtonChecked(button, false);
			}
			button = findButton(viewId);
			if (button != null) {
				onButtonChecked(button, true);
			}
		}
		return this;
	}

	/** Same as selectButton. */
	public final CheckedButtonGroup check(int viewId) {
		return selectButton(viewId);
	}

	/** Resets the state of the group. */
	public final CheckedButtonGroup clearChecked() {
		checkedIds.clear();
		return this;
	}
}
