/*
 * Handles drag events from the list in edit mode. Each move takes the adapter row at src and
 * reinserts it at dst, so the display follows the finger. On drop, the positions are mapped
 * through savedItems to input codes and moveEntryOrder renumbers sortedItems. Then savedItems is
 * reordered the same way so it keeps matching the display.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import jp.selvedex.avsoft.android.icontrolav.custom.OnItemDropListener;
import jp.selvedex.avsoft.android.icontrolav.custom.OnItemMoveListener;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;

final class ItemDragHandler implements OnItemMoveListener, OnItemDropListener {
	final InputEditActivity activity;
	
	ItemDragHandler(InputEditActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemMove(final int src, final int dst) {
		final InputSource item = (InputSource)this.activity.adapter.getItem(src);
		this.activity.adapter.remove(item);
		this.activity.adapter.insert(item, dst);
	}

	@Override
	public final void onItemDrop(final int from, final int to) {
		// A drop at its starting position changes nothing, and dirty stays unset.
		if (from == to) {
			return;
		}
		final int size = this.activity.savedItems.size();
		// Positions outside the snapshot are ignored.
		if ((from >= size) || (to >= size)) {
			return;
		}
		this.activity.dirty = true;

		final InputEntry fromEntry = (InputEntry)this.activity.savedItems.get(from);
		final InputEntry toEntry = (InputEntry)this.activity.savedItems.get(to);

		// The codes are read before savedItems is rearranged, because afterwards index to holds
		// the moved entry.
		this.activity.moveEntryOrder(fromEntry.id, toEntry.id);

		this.activity.savedItems.remove(from);
		this.activity.savedItems.add(to, fromEntry);
	}
}
