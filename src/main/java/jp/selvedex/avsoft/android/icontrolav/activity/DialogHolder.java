/*
 * Holds the views of one DialogController slot: three button references, the title and message
 * text views with their containers, and the Dialog, which is null until assigned.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

final class DialogHolder {
	public Button[] buttons;
	
	public Dialog dialog;
	
	public TextView messageView;
	
	public ViewGroup messageContainer;
	
	public TextView titleView;
	
	public ViewGroup titleContainer;
	
	final DialogController owner;
	
	public DialogHolder(final DialogController owner) {
		this.owner = owner;
		buttons = new Button[3];
		dialog = null;
	}
}
