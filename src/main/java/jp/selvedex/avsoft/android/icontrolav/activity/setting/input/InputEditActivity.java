/*
 * Screen for renaming, enabling and reordering the receiver's inputs. Outside edit mode, a name
 * confirmed with Done goes through changeInputName. That call schedules a re-request, which a
 * matching onSignalChanged cancels. In edit mode the list moves into the root layout and dragging
 * is enabled. Each drop renumbers order values in sortedItems; the right top button copies them
 * into the input table and the left one discards them. Checkbox toggles and drops set dirty, and
 * dirty decides whether commitChanges refreshes the model's inputs.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.custom.TouchListView;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputItem;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class InputEditActivity extends BaseActivity {
	/**
	 * Delay before a renamed input's name is requested again if no signal for it has arrived.
	 */
	private final int timeoutMillis = 1200;
	
	TouchListView listView = null;
	InputEditAdapter adapter;
	Toast toast = null;
	
	Handler handler = null;
	/**
	 * Rows the adapter shows, in display order; drags reorder this list in place.
	 */
	ArrayList editItems = null;
	/**
	 * Code and order snapshot of editItems in display order, kept parallel to the list so drop
	 * positions map to input codes.
	 */
	ArrayList savedItems = null;
	/**
	 * Code and order copies of the input table's items; drops renumber them and the confirm button
	 * writes them back.
	 */
	ArrayList sortedItems = null;
	/**
	 * Rename requests awaiting a signal, at most one per input code.
	 */
	ArrayList pendingRequests = null;
	
	/**
	 * Code of the input whose name field has focus, or -1 when none has focus.
	 */
	int focusedId = -1;
	boolean editMode = false;
	boolean dirty = false;
	/**
	 * Names are first cut to 14 characters and then checked for allowed characters.
	 */
	InputFilter [] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(14), new CharacterInputFilter(this)};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBar(R.layout.layout_setting_input_edit, R.string.input_edit);
		setLeftTopBar(0);
		setRightTopBar(1);
		//ソフトキーボードをオフ設定
  		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.handler = new Handler();
		this.editItems = new ArrayList();
		editItems.addAll(this.appMemory.avrRemote.avrModel.inputList);
		this.savedItems = new ArrayList();
		this.sortedItems = new ArrayList();
		this.pendingRequests = new ArrayList();

		final ItemDragHandler dragHandler = new ItemDragHandler(this);

		this.listView = (TouchListView) findViewById(R.id.inputEditTouchListView);
		listView.setItemsCanFocus(true);
		listView.setOnItemDropListener(dragHandler);
		listView.setOnItemMoveListener(dragHandler);
		this.adapter = new InputEditAdapter(this, this, editItems);
		listView.setAdapter(adapter);
		
 		this.toast = Toast.makeText(this, R.string.str_character_input_toast, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		
		listView.setOnItemClickListener(null);
		this.editMode = false;
	}
	
	@Override
	public void onDestroy() {
		listView.setOnItemClickListener(null);
		editItems.clear();
		editItems = null;
		savedItems.clear();
		savedItems = null;
		sortedItems.clear();
		sortedItems = null;
		this.handler = null;
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		this.hideKeyboard();
		if (this.editMode) {
			this.listView.stopDrag();
		}
	}
	
	/**
	 * Fills target with new InputEntry copies of each element's code and order, so later
	 * renumbering touches only the copies. If either list is null, target is left unchanged.
	 */
	private void loadItems(final ArrayList source, final ArrayList target) {
		if ((null == source) || (null == target)) {
			return;
		}
		target.clear();
		for (int i = 0; i < source.size(); i++) {
			final InputItem pos = (InputItem)source.get(i);
			target.add(new InputEntry(this, pos.code, pos.order));
		}
	}
	
	/**
	 * Clearing the flag before refreshing means that repeated calls refresh only once per batch of
	 * changes.
	 */
	private void commitChanges() {
		if (this.dirty) {
			this.dirty = false;
			this.appMemory.avrRemote.avrModel.refreshInputs();
		}
	}
	
	/**
	 * Besides closing the keyboard and any toast, this resets focusedId. Afterwards
	 * onSignalChanged can redraw the list again, and Done is ignored.
	 */
	final void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(this.listView.getWindowToken(), 0);
		this.listView.clearFocus();
		if (this.toast != null) {
			this.toast.cancel();
		}
		this.focusedId = -1;
	}
	
	private void setEditMode(boolean newEditMode) {
		this.hideKeyboard();
		final ViewGroup layoutScrollView = (ViewGroup) findViewById(R.id.LayoutScrollViewlayout);
		final ViewGroup layoutRoot = (ViewGroup) findViewById(R.id.LayoutRoot);
		
		// The list view sits in only one of the two layouts, so removing it from both works
		// whichever mode it came from.
		layoutScrollView.removeView(listView);
		layoutRoot.removeView(listView);

		if (newEditMode) {
			layoutRoot.addView(listView);

			// Pending changes are committed before the snapshots are taken, so the edit session
			// starts from refreshed inputs.
			this.commitChanges();

			this.loadItems(this.editItems, this.savedItems);
			this.loadItems(this.appMemory.avrRemote.avrModel.inputTable.items, this.sortedItems);
		} else {
			layoutScrollView.addView(listView);
			this.savedItems.clear();
			this.sortedItems.clear();
		}
		
		listView.setDragEnabled(newEditMode);

		this.editMode = newEditMode;

		if (!this.editMode) {
			this.setLeftTopBar(0);
			this.setRightTopBar(1);
		} else {
			this.setLeftTopBar(4);
			this.setRightTopBar(2);
		}
		this.adapter.notifyDataSetChanged();
	}

	// moves the order of the entry with fromId to the position of the entry with toId
	void moveEntryOrder(int fromId, int toId) {
		// Sorting makes the list index equal the rank. Example: ids A, B, C, D have orders 0, 1,
		// 2, 3 and A is moved onto C. The loop sets C to 1 and B to 0, then A takes 2, giving B,
		// C, A. Unknown ids or equal positions change nothing.
		Collections.sort(this.sortedItems, new EntryOrderComparator(this));
		final int indexSrc = indexOfId(fromId, this.sortedItems);
		final int indexDst = indexOfId(toId, this.sortedItems);
		if ((indexSrc != indexDst) && (indexSrc >= 0) && (indexDst >= 0)) {
			final InputEntry input = (InputEntry)this.sortedItems.get(indexSrc);
			final byte order = ((InputEntry)this.sortedItems.get(indexDst)).order;

			if (indexSrc < indexDst) {
				for (int i = indexDst; i > indexSrc; i--) {
					((InputEntry)this.sortedItems.get(i)).order = ((InputEntry)this.sortedItems.get(i - 1)).order;
				}
			} else {
				for (int i = indexDst; i < indexSrc; i++) {
					((InputEntry)this.sortedItems.get(i)).order = ((InputEntry)this.sortedItems.get(i + 1)).order;
				}
			}

			input.order = order;
		}
	}

	// sends the new name and requests it again if no update arrives before the timeout
	void changeInputName(int id, String name) {
		CommandManager.getInstance().setInputName(id, name);

		// Any earlier request for this input is cancelled first, so only the latest rename's
		// timeout runs.
		this.removePendingRequest(id);
		PendingRequest pendingRequest = new PendingRequest(this, id);
		this.pendingRequests.add(pendingRequest);
		// If no signal for id arrives within timeoutMillis, the task asks the receiver for the
		// name again.
		this.handler.postDelayed(pendingRequest.timeoutTask, this.timeoutMillis);
	}

	/**
	 * Cancels and drops the first request whose id equals signal; one is enough because
	 * changeInputName keeps at most one per id.
	 */
	final void removePendingRequest(int signal) {
		for (int i = 0; i < this.pendingRequests.size(); i++) {
			final PendingRequest pendingRequest = (PendingRequest)this.pendingRequests.get(i);
			if (pendingRequest.requestId == signal) {
				this.handler.removeCallbacks(pendingRequest.timeoutTask);
				this.pendingRequests.remove(i);
				break;
			}
		}
	}
	
	@Override
	protected final void onSignalChanged(int signal) {
		this.removePendingRequest(signal);
		// Redraws only when no name is being typed and no drag session is open, so a refresh
		// cannot overwrite a field mid-edit.
		if ((-1 == this.focusedId) && (!this.editMode)) {
			this.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected final void showNetworkErrorDialog() {
	}

	@Override
	public void onClick(View v) {
		// Left button: outside edit mode it commits and closes the screen. In edit mode it reloads
		// editItems from the model's input list and leaves edit mode without writing any order.
		if (v == findViewById(R.id.BtnTopBarLeft)) {
			if (!this.editMode) {
				this.commitChanges();
				this.hideKeyboard();
				this.setPendingTransition(5);
				finish();
				applyTransitionAndReset();
			} else {
				this.editItems.clear();
				this.editItems.addAll(this.appMemory.avrRemote.avrModel.inputList);
				this.setEditMode(false);
			}
		} else if (v == findViewById(R.id.BtnTopBarRight)) {
			// Right button: enters edit mode, or confirms it by copying each entry's order onto
			// the table item with the same code, then applying the order and committing.
			if (!this.editMode) {
				this.setEditMode(true);
			} else {
				if (null != this.sortedItems) {
					final AvrInfo avr = this.appMemory.avrRemote.avrModel;
					if (null != avr.inputTable) {
						final ArrayList src = this.sortedItems; 
						final ArrayList dst = avr.inputTable.items;

						if ((null != src) && (null != dst)) {
							for (int i = 0; i < src.size(); i++) {
								final InputEntry entry = (InputEntry)src.get(i);
								for (int j = 0; j < dst.size(); j++) {
									// The search starts at index i, so when both lists share one
									// layout it matches on the first step; otherwise it wraps
									// around the whole table.
									final InputItem pos = (InputItem)dst.get((i + j) % dst.size());
									if (entry.id == pos.code) {
										pos.order = entry.order;
										break;
									}
								}
							}
						}
						avr.inputTable.applyOrder();
						this.commitChanges();
					}
				}
				this.setEditMode(false);
			}
		} else {
			super.onClick(v);
		}
	}
	
	/**
	 * Returns the first index holding id, or -1 when id is -1 or nothing matches.
	 */
	private static int indexOfId(int id, ArrayList source) {
		if (-1 != id) {
			for (int i = 0; i < source.size(); i++) {
				final InputEntry entry = (InputEntry)source.get(i);
				if (entry.id == id) {
					return i;
				}
			}
		}
		return -1;
	}
}
