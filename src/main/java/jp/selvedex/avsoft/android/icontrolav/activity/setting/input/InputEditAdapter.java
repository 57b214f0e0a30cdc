/*
 * Builds the rows of the input edit list. Each row has an icon, a name field and an enable
 * checkbox, with fresh checkbox and focus handlers bound to the row's InputSource. Outside edit
 * mode the name field follows the model's nameEditable flag. In edit mode, names are locked, the
 * disable and reorder marks show and the row being dragged is hidden.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class InputEditAdapter extends ArrayAdapter {
	/**
	 * One Done handler serves all rows; FocusChangeHandler attaches it only to the focused field.
	 */
	TextView.OnEditorActionListener editorActionListener = new EditorActionHandler(this);
	final InputEditActivity activity;
	
	public InputEditAdapter(InputEditActivity outerContext, Context context, ArrayList items) {
		super(context, R.layout.layout_setting_input_edit_cell, items);
		this.activity = outerContext;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) { 
		// Rows come from the activity's editItems, the same list given to the superclass, so drag
		// moves made through the adapter show here.
		final InputSource inputSource = (InputSource)this.activity.editItems.get(position);

		if (convertView == null) {
			LayoutInflater inflater = this.activity.getLayoutInflater();
	    
			convertView = inflater.inflate(R.layout.layout_setting_input_edit_cell, null);
			convertView.setVisibility(View.VISIBLE);
		}

		EditText listName = (EditText)convertView.findViewById(R.id.EditTextInputEditListItem);
		View listImage = (View)convertView.findViewById(R.id.ImageViewInputEditListItem);
		CheckBox listCheckBox = (CheckBox)convertView.findViewById(R.id.CheckBoxInputEditListItem);
		View listDisableMark = convertView.findViewById(R.id.CheckBoxDisableInputEditListItem);
		View listReOrderMark = convertView.findViewById(R.id.LayoutInputEditItemReorderMark);
		// The listener is removed before the state is set. Otherwise a recycled row's old handler
		// would fire for the wrong input and mark the activity dirty.
		listCheckBox.setOnCheckedChangeListener(null);
		if (inputSource.disabled) {
			listCheckBox.setChecked(false);
		} else {
			listCheckBox.setChecked(true);
		}
		listCheckBox.setClickable(true);

		listCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(this, inputSource));
		Resources resources = this.activity.getResources();
		// labelKey is looked up as a drawable name; an unknown name gives id 0, which leaves the
		// icon without a background.
		int drawableId = resources.getIdentifier(inputSource.labelKey, "drawable", this.activity.getPackageName());
		listImage.setBackgroundResource(drawableId);
		listName.setText(inputSource.name);
		listName.setImeOptions(EditorInfo.IME_ACTION_DONE);
		listName.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		listName.setFilters(this.activity.inputFilters);
		listName.setOnFocusChangeListener(new FocusChangeHandler(this, inputSource));
		
		if (!this.activity.editMode) {
			if (this.activity.appMemory.avrRemote.avrModel.nameEditable) {
				listName.setEnabled(true);
				// Asking for focus again keeps the field being edited focused after
				// notifyDataSetChanged rebuilds the rows.
				if (this.activity.focusedId == inputSource.code) {
					listName.requestFocus();
				}
			} else {
				listName.setEnabled(false);
			}
			listDisableMark.setVisibility(View.GONE);
			listReOrderMark.setVisibility(View.GONE);
		} else {
			listName.setEnabled(false);
			listDisableMark.setVisibility(View.VISIBLE);
			listReOrderMark.setVisibility(View.VISIBLE);
			// The row at the drag position is hidden during a drag. Every other path sets VISIBLE
			// again because convertView may be a recycled hidden row.
			if (this.activity.listView.isDragging()) {
				if (position == this.activity.listView.getDragPosition()) {
					convertView.setVisibility(View.INVISIBLE);
					return convertView;
				}
			}
		}
		convertView.setVisibility(View.VISIBLE);
		return convertView;
	}
}
