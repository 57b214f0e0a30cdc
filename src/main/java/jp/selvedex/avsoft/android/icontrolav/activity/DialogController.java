/*
 * Keeps three reusable dialog slots for a BaseActivity: slot 0 has one button, slot 1 has two and
 * slot 2 has three. Each show method first calls prepareDialog, which dismisses whatever is
 * showing and stores the caller's id, title and message. It then adds the button texts to params,
 * makes its slot current and calls activity.showDialog with the slot number. If that slot's Dialog
 * already exists, its views are refreshed directly; otherwise the texts are held only in params.
 * The button getters map fixed slot and button positions to roles, such as left and right from
 * slot 1.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;
import java.util.Map;

public final class DialogController {
	private final int dialogCount;
	
	/**
	 * Length of holders; the show methods index it with 0, 1 and 2.
	 */
	private final int slotCount;
	
	/**
	 * Slot of the most recently requested dialog. It starts at 0 and is read by getDialog and
	 * dismiss.
	 */
	private int currentIndex;
	
	/**
	 * Caller-supplied id of the current dialog; dismiss sets it to -1.
	 */
	private int dialogId;
	
	/**
	 * Texts of the pending dialog, keyed by "title", "message" and a button role. It is null after
	 * dismiss and replaced with a new map by prepareDialog.
	 */
	Map params;
	
	DialogHolder[] holders;
	
	final BaseActivity activity;
	
	/**
	 * Every holder starts with a null dialog and null buttons, so the view setters below do
	 * nothing until a dialog has been assigned to the slot.
	 */
	public DialogController(final BaseActivity activity) {
		dialogCount = 3;
		
		slotCount = 3;
		
		params = null;
		
		holders = new DialogHolder[slotCount];
		
		this.activity = activity;
		
		for (int i = 0; i < slotCount; i++) {
			holders[i] = new DialogHolder(this);
		}
	}
	
	private void prepareDialog(final int dialogId, final String title, final String message) {
		
		// Dismissing first cancels any showing dialog and drops the old params before the new
		// texts are stored.
		dismiss();
		
		params = new HashMap();
		
		this.dialogId = dialogId;
		
		params.put("title", title);
		params.put("message", message);
		
	}
	
	/**
	 * Sets only the first button's text and leaves its visibility unchanged; a null holder is
	 * ignored.
	 */
	static void setButtonText(final DialogHolder holder, final String text) {
		if (holder != null) {
			holder.buttons[0].setText(text);
		}
	}
	
	/**
	 * For each of the three buttons, a null text clears the button and sets it GONE so the row
	 * collapses. For example, ("OK", null, "Cancel") shows buttons 0 and 2 only.
	 */
	static void setButtonTexts(final DialogHolder holder, final String text0, final String text1, final String text2) {
		if (holder != null) {
			if (text0 != null) {
				holder.buttons[0].setText(text0);
				holder.buttons[0].setVisibility(View.VISIBLE);
			} else {
				holder.buttons[0].setText("");
				holder.buttons[0].setVisibility(View.GONE);
			}
			
			if (text1 != null) {
				holder.buttons[1].setText(text1);
				holder.buttons[1].setVisibility(View.VISIBLE);
			} else {
				holder.buttons[1].setText("");
				holder.buttons[1].setVisibility(View.GONE);
			}
			
			if (text2 != null) {
				holder.buttons[2].setText(text2);
				holder.buttons[2].setVisibility(View.VISIBLE);
			} else {
				holder.buttons[2].setText("");
				holder.buttons[2].setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * A null title or message hides its whole container instead of showing an empty line.
	 */
	static void setTitleMessage(final DialogHolder holder, final String title, final String message) {
		
		if (holder != null) {
			
			if (title == null) {
				holder.titleContainer.setVisibility(View.GONE);
			} else {
				holder.titleContainer.setVisibility(View.VISIBLE);
				holder.titleView.setText(title);
			}
			
			if (message == null) {
				holder.messageContainer.setVisibility(View.GONE);
			} else {
				holder.messageContainer.setVisibility(View.VISIBLE);
				holder.messageView.setText(message);
			}
			
		}
		
	}
	
	/**
	 * Unlike setButtonTexts, this never changes visibility, and a null text is passed straight to
	 * setText.
	 */
	static void setTwoButtonTexts(final DialogHolder holder, final String leftText, final String rightText) {
		if (holder != null) {
			holder.buttons[0].setText(leftText);
			holder.buttons[1].setText(rightText);
		}
	}
	
	/**
	 * Returns null only when holders is null. The slot's button itself can still be null before
	 * the slot is populated.
	 */
	public final Button getBottomButton() {
		Button button = null;
		
		if (holders != null)
			button = holders[2].buttons[2];
		
		return button;
	}
	
	/**
	 * Returns the current slot's dialog, which is null until one is assigned to that slot.
	 */
	public final Dialog getDialog() {
		Dialog dialog = null;
		
		if (holders == null) {
			dialog = null;
		} else {
			dialog = holders[currentIndex].dialog;
		}
		
		return dialog;
	}
	
	public final int getDialogId() {
		return dialogId;
	}
	
	public final Button getLeftButton() {
		Button button = null;
		
		if (holders != null)
			button = holders[1].buttons[0];
		
		return button;
	}
	
	public final Button getMiddleButton() {
		Button button = null;
		
		if (holders != null) {
			button = holders[2].buttons[1];
		}
		
		return button;
	}
	
	public final Button getRightButton() {
		Button button = null;
		
		if (holders != null) {
			button = holders[1].buttons[1];
		}
		
		return button;
	}
	
	public final Button getSingleButton() {
		Button button = null;
		
		if (holders != null) {
			button = holders[0].buttons[0];
		}
		
		return button;
	}
	
	public final Button getTopButton() {
		Button button = null;
		
		if (holders != null) {
			button = holders[2].buttons[0];
		}
		
		return button;
	}
	
	public final void dismiss() {
		// Cancels only a dialog that exists and is showing. It then clears params and resets the
		// id, so calling it twice is harmless.
		if (holders != null && holders[currentIndex].dialog != null && holders[currentIndex].dialog.isShowing()) {
			holders[currentIndex].dialog.cancel();
		}
		
		if (params != null) {
			
			params.clear();
			params = null;
			
		}
		
		dialogId = -1;
	}
	
	/**
	 * The single button's text is stored under the "middle" key.
	 */
	public final void showOneButtonDialog(final int dialogId, final String title, final String message, final String text) {
		
		prepareDialog(dialogId, title, message);
		
		params.put("middle", text);
		
		currentIndex = 0;
		
		// Views are refreshed only when the slot already has a dialog.
		if (holders[currentIndex].dialog != null) {
			setTitleMessage(holders[currentIndex], title, message);
			setButtonText(holders[currentIndex], text);
		}
		
		activity.showDialog(0);
		
	}
	
	/**
	 * Null button texts hide those buttons when the slot's dialog already exists.
	 */
	public final void showThreeButtonDialog(final int dialogId, final String title, final String message, final String topText, final String middleText, final String bottomText) {
		
		prepareDialog(dialogId, title, message);
		
		params.put("top", topText);
		params.put("middle", middleText);
		params.put("bottom", bottomText);
		
		currentIndex = 2;
		
		if (holders[currentIndex].dialog != null) {
			setTitleMessage(holders[currentIndex], title, message);
			setButtonTexts(holders[currentIndex], topText, middleText, bottomText);
		}
		
		activity.showDialog(2);
		
	}
	
	/**
	 * Null texts are passed as they are to the two buttons, and their visibility is never changed.
	 */
	public final void showTwoButtonDialog(final int dialogId, final String title, final String message, final String leftText, final String rightText) {
		
		prepareDialog(dialogId, title, message);
		
		params.put("left", leftText);
		params.put("right", rightText);
		
		currentIndex = 1;
		
		if (holders[currentIndex].dialog != null) {
			setTitleMessage(holders[currentIndex], title, message);
			setTwoButtonTexts(holders[currentIndex], leftText, rightText);
		}
		
		activity.showDialog(1);
		
	}
	
}
