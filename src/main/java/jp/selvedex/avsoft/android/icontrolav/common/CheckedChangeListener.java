package jp.selvedex.avsoft.android.icontrolav.common;

import android.widget.CompoundButton;

/**
 * Listens for checkbox changes to auto detect a selected choice. This is
 * used by {@link CheckedButtonGroup} to provide automatic exclusivity.
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener  {

	/** The button group that created this listener. */
	final CheckedButtonGroup group;


	/**
	 * Creates a new listener for the specified parent.
	 *
	 * @param parentGroup the parent button group that this listen is created for.
	 */
	CheckedChangeListener(CheckedButtonGroup parentGroup) {
		 group = parentGroup;
	}

	// @see android.widget.CompoundButton.OnCheckedChangeListener
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Only want to handle the ENABLE events not the DISABLE events.
		if (isChecked) {
			// Uncheck events are ignored because selectButton unchecks the other buttons itself.
			// The view id of the button becomes the group's selected id.
			group.check( buttonView.getId() );
		}
	}
}
