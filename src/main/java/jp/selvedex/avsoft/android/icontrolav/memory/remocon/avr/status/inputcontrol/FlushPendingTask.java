/*
 * Finishes a cache load on the thread of ListPageCache.mainHandler. It marks the cache loaded,
 * then moves each page queued in pendingEntries into the file-backed list through addEntry,
 * skipping any that findEntryIndex already finds there. Finally it empties the queue.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class FlushPendingTask implements Runnable {
	final ListPageCache owner;

	FlushPendingTask(ListPageCache owner) {
		this.owner = owner;
	}

	public final void run() {
		// Does nothing after shutdown, which sets released.
		if (!owner.released) {
			// Set before the loop so that addEntry takes the file-backed path and findEntryIndex
			// searches entries instead of the queue.
			owner.loaded = true;
			// The queue is kept newest first and each addEntry inserts at the front, so pages
			// queued A, then B, then C end up at the head in the order A, B, C.
			for (int i=0; i<owner.pendingEntries.size(); i++) {
				CacheListInfo info = (CacheListInfo)owner.pendingEntries.get(i);
				ArrayList arrayItem = info.pageItem.arrayItem;

				int index = owner.findEntryIndex(info.input, info.pageItem.pageInfo, arrayItem.size(), 0, arrayItem);
				if (index < 0) {
					AppLog.debug("CacheList", "Cache Add From TMP");
					owner.addEntry(info.input, info.pageItem);
				}
			}
			owner.pendingEntries.clear();
		}
	}
}
